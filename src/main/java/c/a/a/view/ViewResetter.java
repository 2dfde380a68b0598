package c.a.a.view;

import android.support.v4.view.ViewCompat;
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
        ViewCompat.setAlpha(view, 1F);
        ViewCompat.setScaleY(view, 1F);
        ViewCompat.setScaleX(view, 1F);
        ViewCompat.setTranslationY(view, 0F);
        ViewCompat.setTranslationX(view, 0F);
        ViewCompat.setRotation(view, 0F);
        ViewCompat.setRotationY(view, 0F);
        ViewCompat.setRotationX(view, 0F);
        // Uses the measured size, which is 0 before the first measure pass; integer division drops
        // the odd pixel, so a width of 101 gives 50.
        ViewCompat.setPivotY(view, view.getMeasuredHeight() / 2);
        ViewCompat.setPivotX(view, view.getMeasuredWidth() / 2);

        ViewCompat.animate(view).setInterpolator(null).setStartDelay(0L);
    }
}
