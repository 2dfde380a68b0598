package com.atinternet.tracker;

/**
 * Stand-in for the AT Internet SmartTag SDK: builds gesture (event) hits.
 */
public class Gestures {

    public Gesture add(String name) {
        return new Gesture(name);
    }

    public Gesture add(String name, String chapter1, String chapter2, String chapter3) {
        return new Gesture(name + "::" + chapter1 + "::" + chapter2 + "::" + chapter3);
    }
}
