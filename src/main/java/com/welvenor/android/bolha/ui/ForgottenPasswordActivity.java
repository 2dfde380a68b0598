/*
 * Lets a user enter a username to recover a password. The send button hides the keyboard, rejects
 * an empty entry with a toast, and otherwise opens a web view at the recovery address built from
 * that username. Views come from ButterKnife binding, the address builder comes from injection,
 * and the toolbar's home action closes the screen.
 */
package com.welvenor.android.bolha.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvenor.android.adio.service.auth.SessionManager;
import com.welvenor.android.bolha.R;
import com.welvenor.android.bolha.login.UrlFactory;
import com.welvenor.android.bolha.util.Fonts;

import javax.inject.Inject;

public class ForgottenPasswordActivity extends BaseActivity {

    @BindView(R.id.btn_send_new_password) Button btnText;
    @BindView(R.id.tv_forgot_password_title) TextView titleText;
    @BindView(R.id.tv_forgot_password_message) TextView messageText;
    @BindView(R.id.et_username) EditText usernameEditText;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @Inject UrlFactory passwordRecovery;
    @Inject SessionManager authService;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgotten_password_activity);

        ButterKnife.bind(this);

        // set up toolbar
        setupToolbarTitleResWithBack(toolbar, R.string.forgotten_password_actionbar_title, true);

        // Fonts are applied after binding, because the view fields are null until then.
        titleText.setTypeface(Fonts.TITLE);
        messageText.setTypeface(Fonts.BODY);
        btnText.setTypeface(Fonts.TITLE);
    }

    @Override protected void inject() {
        getAppComponent().inject(this);
    }

    /**
     * Runs on taps of the send button, through the click listener attached at bind time.
     */
    @OnClick(R.id.btn_send_new_password)
    public void sendNewPassword() {
        // hide keyboard
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The button's window token identifies the window whose keyboard is closed.
        inputManager.hideSoftInputFromWindow(btnText.getWindowToken(), 0);

        final String username = usernameEditText.getText()
            .toString();

        // Only a zero-length entry is rejected; a username made of spaces still goes to the URL
        // builder.
        if (TextUtils.isEmpty(username)) {
            showToast(getString(R.string.forgotten_password_no_username_message));
        } else {
            startActivity(WebViewActivity.createIntent(this, passwordRecovery.getAuthMobileUrl(username)));
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // The empty menu keeps the toolbar free of action items, while onOptionsItemSelected still
        // handles the home arrow.
        getMenuInflater().inflate(R.menu.empty_menu, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(final MenuItem item) {
        boolean returnValue;

        switch (item.getItemId()) {
            // The toolbar's back arrow finishes this activity; all other items go to the base
            // class.
            case android.R.id.home:
                finish();
                returnValue = true;
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }

        return returnValue;
    }
}
