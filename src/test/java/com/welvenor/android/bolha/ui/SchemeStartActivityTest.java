package com.welvenor.android.bolha.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.welvenor.android.bolha.AppTestBase;
import com.welvenor.android.bolha.home.HomeActivity;
import com.welvenor.android.bolha.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SchemeStartActivityTest extends AppTestBase {

    /** /home, /openUrl?path= and /messaging?id=, whose conversation waits for login. */
    @Test
    public void deepLinksOpenTheirScreens() throws Exception {
        assertEquals(HomeActivity.class.getName(), shadowOf(start("bolha://app/home")).getNextStartedActivity().getComponent().getClassName());
        Intent page = shadowOf(start("bolha://app/openUrl?path=oglas-1001")).getNextStartedActivity();
        assertEquals(LegacyWebActivity.class.getName(), page.getComponent().getClassName());
        // Only the ending is checked, since the base URL in front of the path is not fixed by this
        // test.
        assertTrue(page.getStringExtra("web_view_url").endsWith("/oglas-1001"));

        SchemeStartActivity link = start("bolha://app/messaging?id=c1");
        ShadowActivity messaging = shadowOf(link);
        Intent login = messaging.getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Logging in before the OK result is delivered means the session is ready when the
        // activity handles that result.
        logIn();
        messaging.receiveResult(login, Activity.RESULT_OK, null);
        Intent chat = messaging.getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("c1", chat.getStringExtra("conversation_id"));
        assertTrue(link.isFinishing());
    }

    /**
     * Each link gets a fresh activity that goes through full setup, so the start it makes during
     * setup is queued on its own shadow.
     */
    private static SchemeStartActivity start(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        return Robolectric.buildActivity(SchemeStartActivity.class, intent).setup().get();
    }
}
