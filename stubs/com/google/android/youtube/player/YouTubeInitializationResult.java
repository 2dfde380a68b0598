package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API's initialization result (the API is not served).
 */
public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING,
    INTERNAL_ERROR
}
