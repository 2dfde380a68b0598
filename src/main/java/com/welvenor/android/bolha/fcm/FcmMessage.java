package com.welvenor.android.bolha.fcm;

import java.util.Map;

/**
 * One push message: what it asks the app to do (refresh, showDialog, showMsg, showConversation)
 * and the conversation it is about.
 */
public class FcmMessage {
    public String action;
    public String conversationId;

    public static FcmMessage from(Map<String, String> data) {
        FcmMessage message = new FcmMessage();
        message.action = data.get("action");
        message.conversationId = data.get("conversationId");
        return message;
    }
}
