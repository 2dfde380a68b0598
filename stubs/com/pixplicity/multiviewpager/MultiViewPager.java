package com.pixplicity.multiviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Stand-in for MultiViewPager (the library is not served): a plain ViewPager that shows one page
 * at a time instead of peeking at its neighbours.
 */
public class MultiViewPager extends ViewPager {

    public MultiViewPager(Context context) {
        super(context);
    }

    /**
     * Reads none of the library's own layout attributes, unlike the real MultiViewPager; attrs
     * reach only ViewPager.
     */
    public MultiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
