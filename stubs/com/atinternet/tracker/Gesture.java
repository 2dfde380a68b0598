package com.atinternet.tracker;

/**
 * Stand-in for the AT Internet SmartTag SDK: one gesture hit. Sending it records nothing.
 */
public class Gesture {

    private final String name;
    private final CustomObjects customObjects = new CustomObjects();
    private int level2;

    Gesture(String name) {
        this.name = name;
    }

    public Gesture setLevel2(int level2) {
        this.level2 = level2;
        return this;
    }

    public CustomObjects CustomObjects() {
        return customObjects;
    }

    public void sendTouch() {
    }

    public void sendNavigation() {
    }
}
