package c.a.a.view;

import android.support.v4.g.t;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * Helper class to reset various properties of a {@link View}
 * modified during animation
 */
public final class ViewResetter {

    /**
     * Resets various animated properties of target {@link View}
     *
     * @param view which property values should be reset
     */
    public static void reset(View view) {
        t.c(view, 1F);
        t.h(view, 1F);
        t.g(view, 1F);
        t.b(view, 0F);
        t.a(view, 0F);
        t.d(view, 0F);
        t.f(view, 0F);
        t.e(view, 0F);
        // Uses the measured size, which is 0 before the first measure pass; integer division drops
        // the odd pixel, so a width of 101 gives 50.
        t.j(view, view.getMeasuredHeight() / 2);
        t.i(view, view.getMeasuredWidth() / 2);

        t.m(view).a((Interpolator) null).b(0L);
    }
}
