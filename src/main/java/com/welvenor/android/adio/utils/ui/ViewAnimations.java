package com.welvenor.android.adio.utils.ui;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import com.welvenor.android.adio.utils.IdlingResources;

public class ViewAnimations {
  /**
   * Collapses a view.
   * Animation duration defaults to 300ms.
   *
   * @param view View to collapse.
   */
  public static void collapse(final View view) {
    collapse(view, 300L);
  }

  /**
   * Collapses a view.
   *
   * @param view View to collapse.
   * @param duration Duration of the animation in milliseconds.
   */
  public static void collapse(final View view, final long duration) {
    // The height is read before animating. A view that has not been measured gives 0, and the
    // collapse then has nothing visible to shrink.
    int measuredHeight = view.getMeasuredHeight();
    Animation animation = new Animation() {
      @Override protected void applyTransformation(final float interpolatedTime, final Transformation transformation) {
        // The final frame hides the view instead of leaving a shrunken height. Only this frame
        // marks the idling resource idle.
        if (interpolatedTime == 1) {
          view.setVisibility(View.GONE);
          IdlingResources.getCountingIdlingResource().setActive(true);
        } else {
          IdlingResources.getCountingIdlingResource().setActive(false);
          // Shrinks linearly in interpolated time: 200 px at 0.25 gives 150 px.
          view.getLayoutParams().height = measuredHeight - (int) (measuredHeight * interpolatedTime);
          view.requestLayout();
        }
      }

      @Override public boolean willChangeBounds() {
        return true;
      }
    };
    animation.setDuration(duration);
    animation.setInterpolator(new AccelerateDecelerateInterpolator());

    // Marked busy before the start so tests wait from the first frame.
    IdlingResources.getCountingIdlingResource().setActive(false);
    view.startAnimation(animation);
  }

  /**
   * Expands a view.
   * Animation duration defaults to 300ms.
   *
   * @param view View to expand.
   */
  public static void expand(final View view) {
    expand(view, 300L);
  }

  /**
   * Expands a view.
   *
   * @param view View to expand.
   * @param duration Duration of the animation in milliseconds.
   */
  public static void expand(final View view, final long duration) {
    // Measures the content height to grow toward.
    view.measure(
        RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT
    );
    final int measuredHeight = view.getMeasuredHeight();

    Animation animation = new Animation() {
      @Override protected void applyTransformation(final float interpolatedTime, final Transformation transformation) {
        if (interpolatedTime == 1) {
          // Ends at WRAP_CONTENT so later content changes still resize the view.
          view.getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;
          IdlingResources.getCountingIdlingResource().setActive(true);
        } else {
          IdlingResources.getCountingIdlingResource().setActive(false);
          // For example, 200 px at 0.25 gives 50 px.
          view.getLayoutParams().height = (int) (measuredHeight * interpolatedTime);
        }
        view.requestLayout();
      }

      @Override public boolean willChangeBounds() {
        return true;
      }
    };
    animation.setDuration(duration);
    animation.setInterpolator(new AccelerateDecelerateInterpolator());

    IdlingResources.getCountingIdlingResource().setActive(false);
    // Starts nearly flat so that becoming visible does not show the view at its old height before
    // the first frame.
    view.getLayoutParams().height = 1;
    view.setVisibility(View.VISIBLE);
    view.startAnimation(animation);
  }
}
