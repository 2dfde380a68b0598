/*
 * Fills the recovery screen's view fields by id and wires the send button to sendNewPassword
 * through a debounced click listener. Unbind clears the fields and detaches that listener.
 */
package com.welvenor.android.bolha.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenor.android.bolha.R;

public class ForgottenPasswordActivity_ViewBinding<T extends ForgottenPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View viewSendNewPassword;

  public ForgottenPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.tv_forgot_password_title, "field 'titleText'", TextView.class);
    target.messageText = Utils.findRequiredViewAsType(source, R.id.tv_forgot_password_message, "field 'messageText'", TextView.class);
    // The button is looked up once as a plain view for the listener, then cast for the field. The
    // message names both uses, so a missing view is easy to trace.
    viewSendNewPassword = Utils.findRequiredView(source, R.id.btn_send_new_password, "field 'btnText' and method 'sendNewPassword'");
    target.btnText = Utils.castView(viewSendNewPassword, R.id.btn_send_new_password, "field 'btnText'", Button.class);
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // calls sendNewPassword once.
    viewSendNewPassword.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.sendNewPassword();
      }
    });
    target.usernameEditText = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'usernameEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind runs a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.titleText = null;
    target.messageText = null;
    target.btnText = null;
    target.usernameEditText = null;

    // Detaching the listener drops its reference to the activity.
    viewSendNewPassword.setOnClickListener(null);
    viewSendNewPassword = null;

    this.target = null;
  }
}
