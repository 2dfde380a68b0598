/*
 * No-op bases for the start and repeat callbacks, so subclasses only have to implement
 * onAnimationEnd.
 */
package com.welvenor.android.adio.utils.ui;

import android.view.animation.Animation;

@SuppressWarnings({"EmptyMethod", "unused"})
public abstract class AnimationListenerAdapter implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
