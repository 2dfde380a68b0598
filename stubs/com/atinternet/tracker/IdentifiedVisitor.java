package com.atinternet.tracker;

/**
 * Stand-in for the AT Internet SmartTag SDK: the id of the logged-in visitor sent with hits.
 */
public class IdentifiedVisitor {

    private String visitorId;

    public void set(String visitorId) {
        this.visitorId = visitorId;
    }

    public void unset() {
        this.visitorId = null;
    }
}
