/*
 * Runs ConversationActivity for a logged-in user against conversation c1 and against an id the
 * server does not know. The first test checks four things: messages load without an error dialog,
 * the call item dials, a sent message clears the input, and the message persists when a second,
 * fresh activity opens the same conversation. open builds each screen from createIntent on the
 * application context, so no calling activity is needed.
 */
package com.welvenor.android.bolha.ui;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import com.welvenor.android.bolha.AppTestBase;
import com.welvenor.android.bolha.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest extends AppTestBase {

    /**
     * A conversation shows its messages, with no error though they come before the menu, and the
     * call item dials the interlocutor; it sends a message; opened again, it comes from the server.
     */
    @Test
    public void sendsAMessage() throws Exception {
        logIn();
        ConversationActivity chat = open();
        View messages = chat.findViewById(R.id.lv_messages);
        await(() -> shows(messages, "Yes, you can see it this weekend."));
        assertNull(ShadowDialog.getLatestDialog());
        // Telephony is switched on in the shadow package manager before the click, so the call
        // item has a device feature to dial with.
        shadowOf(chat.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        shadowOf(chat).clickMenuItem(R.id.call);
        assertEquals("tel:+386 41 333 444", shadowOf(chat).getNextStartedActivity().getDataString());

        EditText input = messages.getRootView().findViewById(R.id.et_input);
        input.setText("See you on Saturday.");
        click(messages.getRootView().findViewById(R.id.btn_send));
        // A cleared input and the new message in the list are awaited together, showing the send
        // completed rather than only the text being removed.
        await(() -> input.getText().length() == 0 && shows(messages, "See you on Saturday."));

        // A new activity instance is used, so the message can only have come from the server and
        // not from the first screen's state.
        View again = open().findViewById(R.id.lv_messages);
        await(() -> shows(again, "See you on Saturday."));
    }

    /** A conversation that the server doesn't know (a deep link's id) opens empty, with no error dialog. */
    @Test
    public void anUnknownConversationOpensEmpty() throws Exception {
        logIn();
        ConversationActivity chat = open("c404");
        // The wait ends when the spinner is gone or a dialog appears, so a failure that shows a
        // dialog does not leave the test waiting.
        await(() -> chat.findViewById(R.id.pb_center).getVisibility() != View.VISIBLE || ShadowDialog.getLatestDialog() != null);
        assertNull(ShadowDialog.getLatestDialog());
        // The input stays visible, so a message can still be written to the unknown conversation.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.input_container).getVisibility());
    }

    private static ConversationActivity open() {
        return open("c1");
    }

    private static ConversationActivity open(String conversationId) {
        return Robolectric.buildActivity(ConversationActivity.class,
            ConversationActivity.createIntent(RuntimeEnvironment.getApplication(), conversationId)).setup().get();
    }
}
