package com.atinternet.tracker;

/**
 * Stand-in for the AT Internet SmartTag SDK: builds screen hits.
 */
public class Screens {

    public Screen add(String name) {
        return new Screen(name);
    }
}
