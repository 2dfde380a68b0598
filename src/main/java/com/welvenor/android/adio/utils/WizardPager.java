/*
 * ViewPager for step-by-step flows: swipe input can be turned off while nextPage and previousPage
 * still change the page in code.
 */
package com.welvenor.android.adio.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class WizardPager extends android.support.v4.view.ViewPager {
    private boolean scrollingEnabled;

    public WizardPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollingEnabled = true;
    }

    public WizardPager(Context context) {
        this(context, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollingEnabled) {
            return super.onTouchEvent(event);
        }
        // Returning false from both touch handlers ignores swipes but leaves setCurrentItem
        // working.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (scrollingEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    public void nextPage() {
        if (getAdapter() == null) {
            throw new IllegalStateException("Adapter needs to be set before calling nextPage()");
        }

        final int totalPagesNumber = getAdapter().getCount();
        // Clamped at the last page, e.g. with 3 pages and current 2, min(2, 3) keeps page 2.
        setCurrentItem(Math.min(totalPagesNumber - 1, getCurrentItem() + 1));
    }

    public void previousPage() {
        if (getAdapter() == null) {
            throw new IllegalStateException("Adapter needs to be set before calling previousPage()");
        }

        // Clamped at 0, so calling this on the first page stays put.
        setCurrentItem(Math.max(0, getCurrentItem() - 1));
    }

    public void setScrollingEnabled(boolean scrollingEnabled) {
        this.scrollingEnabled = scrollingEnabled;
    }
}
