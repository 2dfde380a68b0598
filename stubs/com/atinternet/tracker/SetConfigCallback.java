package com.atinternet.tracker;

/**
 * Stand-in for the AT Internet SmartTag SDK, which no registry serves: told when a configuration
 * value has been applied.
 */
public interface SetConfigCallback {
    void setConfigEnd();
}
