package com.welvenor.android.bolha.data.event;

/**
 * Posted on the EventBus to bring the home screen to the front.
 */
public class OpenHomeEvent {
}
