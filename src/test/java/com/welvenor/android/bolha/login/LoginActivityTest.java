/*
 * Exercises LoginActivity's password form and its forgotten-password path. The wrong password is
 * tried first on the same screen, which shows that a failed attempt leaves the form usable for a
 * retry. The second test chains three screens, each built from the Intent the previous one
 * started. The chain ends at a WebView that loads the mobile auth page for the entered user.
 */
package com.welvenor.android.bolha.login;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.bolha.AppTestBase;
import com.welvenor.android.bolha.R;
import com.welvenor.android.bolha.ui.ForgottenPasswordActivity;
import com.welvenor.android.bolha.ui.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTestBase {

    /** A wrong password keeps the screen with a message; the right one loads the user and answers OK. */
    @Test
    public void passwordLoginLoadsTheUser() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);

        submit(login, "demo", "wrong");
        // The error arrives as a toast after the asynchronous login call, and the screen must stay
        // open.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(login.isFinishing());
        submit(login, "demo", "demo1234");
        // Finishing alone is not enough: the result must be OK and the session must hold the user.
        // Screens that receive the login result, such as home, act on that session.
        await(login::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("demo", AppComponent.getComponent().getSessionManager().getUser().getUserId());
    }

    @Test
    public void forgottenPasswordOpensTheMobileAuthPage() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login.findViewById(R.id.btn_forgot_password));
        Intent forgotten = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgottenPasswordActivity.class.getName(), forgotten.getComponent().getClassName());

        ForgottenPasswordActivity screen = Robolectric.buildActivity(ForgottenPasswordActivity.class, forgotten).setup().get();
        ((EditText) screen.findViewById(R.id.et_username)).setText("demo");
        click(screen.findViewById(R.id.btn_send_new_password));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();

        WebView webView = page.findViewById(R.id.webview);
        // The URL is the base URL plus the username as a query parameter. It is awaited because
        // the page may load after setup has returned.
        await(() -> (baseUrl() + "authMobile/index?user=demo").equals(shadowOf(webView).getLastLoadedUrl()));
    }

    /**
     * Fills both fields and presses login without waiting, so each caller awaits its own outcome.
     */
    private static void submit(LoginActivity login, String username, String password) {
        ((EditText) login.findViewById(R.id.tiet_username)).setText(username);
        ((EditText) login.findViewById(R.id.tiet_password)).setText(password);
        click(login.findViewById(R.id.btn_login));
    }
}
