package com.welvenor.android.bolha.ui;

import android.view.View;
import android.widget.EditText;

import com.welvenor.android.bolha.AppTestBase;
import com.welvenor.android.bolha.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest extends AppTestBase {

    /** A conversation shows its messages and sends one; opened again, it comes from the server. */
    @Test
    public void sendsAMessage() throws Exception {
        logIn();
        View messages = open().findViewById(R.id.lv_messages);
        await(() -> shows(messages, "Yes, you can see it this weekend."));

        EditText input = messages.getRootView().findViewById(R.id.et_input);
        input.setText("See you on Saturday.");
        click(messages.getRootView().findViewById(R.id.btn_send));
        await(() -> input.getText().length() == 0 && shows(messages, "See you on Saturday."));

        View again = open().findViewById(R.id.lv_messages);
        await(() -> shows(again, "See you on Saturday."));
    }

    private static ConversationActivity open() {
        return Robolectric.buildActivity(ConversationActivity.class,
            ConversationActivity.createIntent(RuntimeEnvironment.getApplication(), "c1")).setup().get();
    }
}
