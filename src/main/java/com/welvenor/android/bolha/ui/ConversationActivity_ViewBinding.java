/*
 * Connects ConversationActivity's view fields and click handlers to a view tree and later releases
 * them. The constructor looks up each required view by id and assigns it to the activity field.
 * For the send, profile and ad buttons it also keeps the view and installs a debounced click
 * listener that calls send, seeProfile or seeAd. unbind nulls the fields, removes those listeners
 * and clears the target, so it can succeed only once.
 */
package com.welvenor.android.bolha.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welvenor.android.bolha.R;

public class ConversationActivity_ViewBinding<T extends ConversationActivity> implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener installed on it.
   */
  private View sendView;

  private View seeProfileView;

  private View seeAdView;

  public ConversationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails when the id is missing or has the wrong type, naming the field in the message.
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mListViewMessages = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lv_messages, "field 'mListViewMessages'", ListView.class);
    target.mInputContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.input_container, "field 'mInputContainer'", ViewGroup.class);
    target.mEtInput = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
    // Looked up once and cast separately because the same view feeds both the field and the click
    // listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'send'");
    target.mBtnSend = butterknife.internal.Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", Button.class);
    sendView = view;
    // The debouncing listener drops further clicks until the main thread has processed the current
    // one, so a fast double tap calls send once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.send();
      }
    });
    target.mProgressBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pb_center, "field 'mProgressBar'", ProgressBar.class);
    target.mHeader = butterknife.internal.Utils.findRequiredView(source, R.id.header_view, "field 'mHeader'");
    target.mTvHeaderUsername = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_header_username, "field 'mTvHeaderUsername'", TextView.class);
    target.mTvHeaderAdTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_header_ad_title, "field 'mTvHeaderAdTitle'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_see_profile, "field 'mBtnSeeProfile' and method 'seeProfile'");
    target.mBtnSeeProfile = butterknife.internal.Utils.castView(view, R.id.btn_see_profile, "field 'mBtnSeeProfile'", Button.class);
    seeProfileView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.seeProfile();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_see_ad, "field 'mBtnSeeAd' and method 'seeAd'");
    target.mBtnSeeAd = butterknife.internal.Utils.castView(view, R.id.btn_see_ad, "field 'mBtnSeeAd'", Button.class);
    seeAdView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.seeAd();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.mListViewMessages = null;
    target.mInputContainer = null;
    target.mEtInput = null;
    target.mBtnSend = null;
    target.mProgressBar = null;
    target.mHeader = null;
    target.mTvHeaderUsername = null;
    target.mTvHeaderAdTitle = null;
    target.mBtnSeeProfile = null;
    target.mBtnSeeAd = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    sendView.setOnClickListener(null);
    sendView = null;
    seeProfileView.setOnClickListener(null);
    seeProfileView = null;
    seeAdView.setOnClickListener(null);
    seeAdView = null;

    this.target = null;
  }
}
