/*
 * Runs the App against StubServer and checks push handling. After login, the push token is
 * registered and noted in the app's shared preferences. A conversation message then produces a
 * notification that opens SchemeStartActivity with a messaging URI.
 */
package com.welvenor.android.bolha.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.welvenor.android.bolha.AppTestBase;
import com.welvenor.android.bolha.ui.SchemeStartActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FcmListenerServiceTest extends AppTestBase {

    /** Login registers the push token with the server; a conversation push with no screen open becomes a notification. */
    @Test
    public void registersTheTokenAndNotifiesAPush() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The preferences file is named after the package.
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
        logIn();
        // Registration finishes asynchronously after the login; the wait ends once the flag is
        // true.
        await(() -> prefs.getBoolean("fcm_is_registered_on_server", false));
        assertEquals(FirebaseInstanceId.getInstance().getToken(), prefs.getString("fcm_registration_id", null));

        Map<String, String> data = new HashMap<>();
        data.put("action", "showConversation");
        data.put("conversationId", "c1");
        // The service is created by Robolectric and the message is handed to it directly, without
        // going through Firebase delivery.
        Robolectric.setupService(FcmListenerService.class).onMessageReceived(new RemoteMessage(data));

        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        // Reads the Intent stored in the notification's PendingIntent; its data carries the
        // conversation id from the push.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SchemeStartActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("bolha://app/messaging?id=c1", open.getDataString());
    }
}
