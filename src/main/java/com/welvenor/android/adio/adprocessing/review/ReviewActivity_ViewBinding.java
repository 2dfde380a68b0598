/*
 * Connects ReviewActivity to its layout. The constructor looks up the toolbar, rating bar and rate
 * button into the activity's fields. It routes rate-button clicks to onSubmitPressed and comment
 * text changes to onCommentTextChanged. unbind undoes all of this and may run only once. The rate
 * button, the comment field and the watcher are kept in fields so that the exact same listeners
 * can be removed later.
 */
package com.welvenor.android.adio.adprocessing.review;

import android.support.annotation.CallSuper;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;

public class ReviewActivity_ViewBinding<T extends ReviewActivity> implements Unbinder {
  protected T target;

  private View submitView;

  private View commentView;

  private TextWatcher commentTextWatcher;

  public ReviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ratingBarWidget = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBarWidget'", ReviewRatingBarWidget.class);
    // The view is looked up once as a plain View so the same reference can both fill rateButton
    // and carry the click listener. A missing id throws at this point, when the activity is bound.
    view = Utils.findRequiredView(source, R.id.btn_rate, "field 'rateButton' and method 'onSubmitPressed'");
    target.rateButton = Utils.castView(view, R.id.btn_rate, "field 'rateButton'", Button.class);
    submitView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.tiet_comment, "method 'onCommentTextChanged'");
    commentView = view;
    // Only onTextChanged forwards to the activity. The watcher is stored so that unbind can remove
    // this same instance from the comment field.
    commentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCommentTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(commentTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.ratingBarWidget = null;
    target.rateButton = null;

    submitView.setOnClickListener(null);
    submitView = null;
    ((TextView) commentView).removeTextChangedListener(commentTextWatcher);
    commentTextWatcher = null;
    commentView = null;

    this.target = null;
  }
}
