package com.atinternet.tracker;

/**
 * Stand-in for the AT Internet SmartTag SDK: one screen hit. Sending it records nothing.
 */
public class Screen {

    private final String name;
    private final CustomObjects customObjects = new CustomObjects();
    private int level2;

    Screen(String name) {
        this.name = name;
    }

    public Screen setLevel2(int level2) {
        this.level2 = level2;
        return this;
    }

    public CustomObjects CustomObjects() {
        return customObjects;
    }

    public void sendView() {
    }
}
