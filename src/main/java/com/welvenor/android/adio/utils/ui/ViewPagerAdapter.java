/*
 * Pager adapter whose page key is the page view itself: instantiateItem adds a fresh view from
 * createView and returns it, isViewFromObject compares by identity, and destroyItem removes that
 * view. Subclasses supply createView and the page count.
 */
package com.welvenor.android.adio.utils.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewPagerAdapter extends PagerAdapter {

  public ViewPagerAdapter() {
  }

  @Override public boolean isViewFromObject(final View view, final Object object) {
    return view == object;
  }

  @Override public Object instantiateItem(final ViewGroup container, final int position) {
    // container must be a ViewPager, or this cast throws.
    ViewPager viewPager = (ViewPager) container;
    View view = createView(position);
    viewPager.addView(view);

    return view;
  }

  @Override public void destroyItem(final ViewGroup container, final int position, final Object object) {
    container.removeView((View) object);
  }

  public abstract View createView(int position);
}
