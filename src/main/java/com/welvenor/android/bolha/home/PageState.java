/*
 * Holds the display state of a page: a string value plus loaded, refreshing, error and searching
 * flags. reset() puts back the value given at construction and clears all four flags, so a fresh
 * object and a reset one are in the same state.
 */
package com.welvenor.android.bolha.home;

class PageState {

    /**
     * Kept only so reset() can restore value; nothing changes it after construction.
     */
    private String initialValue;

    private String value;
    private boolean loaded;
    private boolean refreshing;
    private boolean error;
    private boolean searching;

    PageState(String initialValue) {
        this.initialValue = initialValue;

        // Reuses reset() so the constructor and later resets set the same defaults.
        reset();
    }

    public void reset() {
        this.value = initialValue;
        this.loaded = false;
        this.refreshing = false;
        this.error = false;
        this.searching = false;
    }

    public String getValue() {
        return value;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isError() {
        return error;
    }

    public boolean isSearching() {
        return searching;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public void setSearching(boolean searching) {
        this.searching = searching;
    }
}
