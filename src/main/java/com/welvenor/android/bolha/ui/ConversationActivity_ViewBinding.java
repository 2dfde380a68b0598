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

/**
 * Fills the target's annotated fields from the source view by id and connects the send, profile
 * and ad buttons to their click methods.
 */
public class ConversationActivity_ViewBinding<T extends ConversationActivity> implements Unbinder {
  protected T target;

  /**
   * References to the three views that got click listeners.
   */
  private View sendView;

  private View seeProfileView;

  private View seeAdView;

  public ConversationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = butterknife.a.b_2.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mListViewMessages = butterknife.a.b_2.b(source, R.id.lv_messages, "field 'mListViewMessages'", ListView.class);
    target.mInputContainer = butterknife.a.b_2.b(source, R.id.input_container, "field 'mInputContainer'", ViewGroup.class);
    target.mEtInput = butterknife.a.b_2.b(source, R.id.et_input, "field 'mEtInput'", EditText.class);
    // The view found for btn_send both fills mBtnSend and gets the listener that calls send(), so
    // the field and the click target are one view.
    view = butterknife.a.b_2.a(source, R.id.btn_send, "field 'mBtnSend' and method 'send'");
    target.mBtnSend = butterknife.a.b_2.c(view, R.id.btn_send, "field 'mBtnSend'", Button.class);
    sendView = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View clickedView) {
        target.send();
      }
    });
    target.mProgressBar = butterknife.a.b_2.b(source, R.id.pb_center, "field 'mProgressBar'", ProgressBar.class);
    // mHeader is declared as a plain View, so no type is checked here.
    target.mHeader = butterknife.a.b_2.a(source, R.id.header_view, "field 'mHeader'");
    target.mTvHeaderUsername = butterknife.a.b_2.b(source, R.id.tv_header_username, "field 'mTvHeaderUsername'", TextView.class);
    target.mTvHeaderAdTitle = butterknife.a.b_2.b(source, R.id.tv_header_ad_title, "field 'mTvHeaderAdTitle'", TextView.class);
    view = butterknife.a.b_2.a(source, R.id.btn_see_profile, "field 'mBtnSeeProfile' and method 'seeProfile'");
    target.mBtnSeeProfile = butterknife.a.b_2.c(view, R.id.btn_see_profile, "field 'mBtnSeeProfile'", Button.class);
    seeProfileView = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View clickedView) {
        target.seeProfile();
      }
    });
    view = butterknife.a.b_2.a(source, R.id.btn_see_ad, "field 'mBtnSeeAd' and method 'seeAd'");
    target.mBtnSeeAd = butterknife.a.b_2.c(view, R.id.btn_see_ad, "field 'mBtnSeeAd'", Button.class);
    seeAdView = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View clickedView) {
        target.seeAd();
      }
    });
  }
}
