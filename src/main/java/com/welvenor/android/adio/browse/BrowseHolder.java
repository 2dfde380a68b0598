/*
 * Holds one mutable BrowseInstance, which stays null until setState is first called.
 */
package com.welvenor.android.adio.browse;

public class BrowseHolder {

    private BrowseInstance state;

    public void setState(BrowseInstance state) {
        this.state = state;
    }

    public BrowseInstance getState() {
        return state;
    }
}
