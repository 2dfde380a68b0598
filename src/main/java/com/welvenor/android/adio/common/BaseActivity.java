/*
 * Abstract AppCompat activity base that gives subclasses an injection hook, one reusable progress
 * dialog, toolbar setup helpers, and standard error and info dialogs. onCreate calls inject right
 * after super.onCreate, so subclasses override inject to get dependencies before their own
 * onCreate code needs them. Every toolbar helper goes through setupToolbarTitleWithBack, which
 * installs the toolbar as the support action bar. setCancelNavigation needs that to have happened,
 * while setActionBarTitle quietly does nothing when no action bar exists.
 */
package com.welvenor.android.adio.common;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.di.AppComponent;
import com.welvenor.android.adio.utils.DrawableTinter;

/**
 * Base Activity which provides some Toolbar setup methods,
 * simple building of AlertDialog and
 * showing progress dialog for some time consuming task.
 */
public abstract class BaseActivity extends AppCompatActivity {

  private ProgressDialog progressDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    inject();
  }

  /**
   * Call to inject dependencies.
   */
  protected void inject() {
  }

  /**
   * Shows progress dialog with the default loading message.
   */
  public void showLoading2() {
    // Created lazily and then reused, so repeated calls show the same dialog instead of stacking
    // new ones.
    if (progressDialog == null) {
      progressDialog = new ProgressDialog(this);
    }

    progressDialog.setMessage(getString(R.string.adio_loading_message_default));
    // Touches outside the dialog do not dismiss it.
    progressDialog.setCanceledOnTouchOutside(false);
    progressDialog.show();
  }

  /**
   * Hides progress dialog.
   */
  public void hideLoading2() {
    // Does nothing if showLoading2 has never run.
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
  }

  protected void setupToolbarWithoutTitle(Toolbar toolbar) {
    setupToolbarTitle(toolbar, (String) null);
  }

  protected void setupToolbarTitleRes(Toolbar toolbar, int title) {
    setupToolbarTitleWithBack(toolbar, getString(title), false);
  }

  protected void setupToolbarTitle(Toolbar toolbar, String title) {
    setupToolbarTitleWithBack(toolbar, title, false);
  }

  protected void setupToolbarTitleResWithBack(Toolbar toolbar, int title, boolean back) {
    setupToolbarTitleWithBack(toolbar, getString(title), back);
  }

  protected void setupToolbarTitleWithBack(Toolbar toolbar, String title, boolean back) {
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayShowTitleEnabled(true);
    getSupportActionBar().setTitle(title);

    // back can only turn the up arrow on; passing false leaves any earlier setting in place.
    if (back) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
  }

  public void setCancelNavigation(boolean useCancelNavigation) {
    // false sets a null indicator, which brings back the theme's default up icon.
    Drawable homeIcon = useCancelNavigation
        ? DrawableTinter.getTintedAppCompatDrawable(this, R.drawable.adio_icn_cancel,
        R.color.adio_toolbar_cancel_icn_tint) : null;
    getSupportActionBar().setHomeAsUpIndicator(homeIcon);
  }

  protected void setActionBarTitle(CharSequence title) {
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setTitle(title);
    }
  }

  public void showErrorDialog(DialogInterface.OnClickListener listener) {
    showErrorDialogWithNegative(listener, null);
  }

  /**
   * The negative button appears only when negativeListener is non-null; the positive button always
   * appears and may carry a null listener.
   */
  public void showErrorDialogWithNegative(DialogInterface.OnClickListener listener, DialogInterface.OnClickListener negativeListener) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this)
        .setTitle(getString(R.string.adio_error_dialog_title_default))
        .setMessage(getString(R.string.adio_error_dialog_message_default))
        .setPositiveButton(getString(R.string.adio_error_dialog_positive_button_default), listener);

    if (negativeListener != null) {
      builder.setNegativeButton(getString(R.string.adio_error_dialog_negative_button_default), negativeListener);
    }
    builder.show();
  }

  /**
   * Not cancelable, so the dialog closes only through its OK button.
   */
  public void showInfoDialog(String message) {
    new AlertDialog.Builder(this)
        .setTitle(R.string.adio_info_dialog_title)
        .setMessage(message)
        .setPositiveButton(R.string.adio_info_dialog_btn_ok, null)
        .setCancelable(false)
        .show();

  }

  protected AppComponent getComponent() {
    return com.welvenor.android.adio.AppComponent.getComponent();
  }
}
