/*
 * Connects the rating widget to its five star images. Each id is looked up once and stored both in
 * the widget's field and in a private view field. Each star also gets a click listener that calls
 * the widget's matching handler, first through fifth. unbind clears the widget's fields, removes
 * every click listener through the saved views, and then forgets the target, after which a second
 * unbind throws.
 */
package com.welvenor.android.adio.adprocessing.review;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;

public class ReviewRatingBarWidget_ViewBinding<T extends ReviewRatingBarWidget> implements Unbinder {
  protected T target;

  private View firstView;

  private View secondView;

  private View thirdView;

  private View fourthView;

  private View fifthView;

  public ReviewRatingBarWidget_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is not an
    // ImageView. Either way, a layout without these stars fails at bind time rather than on the
    // first tap.
    view = Utils.findRequiredView(source, R.id.iv_first, "field 'first' and method 'onFirst'");
    target.first = Utils.castView(view, R.id.iv_first, "field 'first'", ImageView.class);
    firstView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on a star leads to
    // a single rating update.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFirst();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_second, "field 'second' and method 'onSecond'");
    target.second = Utils.castView(view, R.id.iv_second, "field 'second'", ImageView.class);
    secondView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecond();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_third, "field 'third' and method 'onThird'");
    target.third = Utils.castView(view, R.id.iv_third, "field 'third'", ImageView.class);
    thirdView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThird();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fourth, "field 'fourth' and method 'onFourth'");
    target.fourth = Utils.castView(view, R.id.iv_fourth, "field 'fourth'", ImageView.class);
    fourthView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFourth();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fifth, "field 'fifth' and method 'onFifth'");
    target.fifth = Utils.castView(view, R.id.iv_fifth, "field 'fifth'", ImageView.class);
    fifthView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFifth();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.first = null;
    target.second = null;
    target.third = null;
    target.fourth = null;
    target.fifth = null;

    // Listeners are cleared through the saved views rather than the widget's fields, because those
    // fields were set to null just above.
    firstView.setOnClickListener(null);
    firstView = null;
    secondView.setOnClickListener(null);
    secondView = null;
    thirdView.setOnClickListener(null);
    thirdView = null;
    fourthView.setOnClickListener(null);
    fourthView = null;
    fifthView.setOnClickListener(null);
    fifthView = null;

    this.target = null;
  }
}
