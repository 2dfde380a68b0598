package com.welvenor.android.bolha.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.welvenor.android.bolha.R;
import com.welvenor.android.bolha.ui.SchemeStartActivity;

/**
 * Shows a push message about a conversation as a notification that opens the conversation.
 */
public class NotificationHandler {

    private static final String CHANNEL_ID = "messages";

    private final Context context;

    public NotificationHandler(Context context) {
        this.context = context;
    }

    public void handle(FcmMessage message) {
        if (!"showConversation".equals(message.action) || message.conversationId == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                context.getString(R.string.notification_channel_messages), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW,
            Uri.parse(context.getString(R.string.deep_link_messaging_url, message.conversationId)),
            context, SchemeStartActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, message.conversationId.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(R.string.notification_new_message))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true);
        manager.notify(message.conversationId.hashCode(), builder.build());
    }
}
