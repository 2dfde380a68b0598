/*
 * Inflates the photo-recognition empty-state layout and plays its entrance when animateIn is
 * called. The square and circle illustrations pop in by scaling up to 1.15 and then settling to 1.
 * When the circle's grow ends, the cloned ConstraintSet is edited and applied inside a delayed
 * transition, so the image and circle slide to new positions. The three text lines then pop in one
 * after another.
 */
package com.welvenor.android.adio.adprocessing.images

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.support.transition.ChangeBounds
import android.support.transition.ChangeImageTransform
import android.support.transition.TransitionManager
import android.support.transition.TransitionSet
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.welvenor.android.adio.R
import com.welvenor.android.adio.utils.show
import rx.functions.Action1
import viewbinding.bindView

class PhotoRecNoDataView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

  private val noDataView by bindView<ConstraintLayout>(R.id.root)
  private val image by bindView<ImageView>(R.id.image)
  private val text1 by bindView<TextView>(R.id.text1)
  private val text2 by bindView<TextView>(R.id.text2)
  private val text3 by bindView<TextView>(R.id.text3)

  private val square by bindView<ImageView>(R.id.square_illustration)
  private val circle by bindView<ImageView>(R.id.circle_illustration)

  /**
   * Copy of the root's constraints, taken once in init; animateIn edits this copy and applies it
   * back to the root.
   */
  private val constraintSet = ConstraintSet()

  init {
    LayoutInflater.from(context).inflate(R.layout.adio_image_upload_no_data_photo_rec, this, true)
    constraintSet.clone(noDataView)
  }

  fun animateIn() {
    animateView(square)
    // The circle starts after a 450 ms offset, so with its 300 ms grow the callback fires at about
    // 750 ms, when the square (grow 0–300 ms, shrink 300–450 ms) has already settled.
    animateView(circle, 450, Action1<Unit> {
      val distanceFromImage = resources.getDimension(R.dimen.adio_image_photo_rec_left_margin).toInt()
      constraintSet.setMargin(image.id, ConstraintSet.START, distanceFromImage)
      constraintSet.setHorizontalBias(circle.id, 0.9f)
      // This must be called before applyTo so the transition records the current bounds; the
      // constraint change is then animated over 400 ms after a 250 ms delay instead of jumping.
      TransitionManager.beginDelayedTransition(noDataView, TransitionSet()
        .addTransition(ChangeBounds())
        .addTransition(ChangeImageTransform())
        .setDuration(400L)
        .setStartDelay(250L)
        .addTarget(image).addTarget(circle).addTarget(square)
      )
      constraintSet.applyTo(noDataView)

      // The text lines start 200, 250 and 300 ms after the callback, 50 ms apart.
      animateView(text1, 200L)
      animateView(text2, 250L)
      animateView(text3, 300L)
    })
  }

  /**
   * Makes the view visible, grows it from 0 to 1.15 about its center over 300 ms after delay, then
   * shrinks it to 1 over 150 ms. The callback runs when the grow ends, not after the shrink.
   */
  private fun animateView(view: View, delay: Long = 0, callback: Action1<Unit>? = null) {
    view.show()

    val scaleAnimation = createGrowAnimation()
    scaleAnimation.startOffset = delay
    scaleAnimation.duration = 300L

    scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationRepeat(animation: Animation) {}
      override fun onAnimationStart(animation: Animation) {}
      override fun onAnimationEnd(animation: Animation) {
        val scaleAnimation = createShrinkAnimation()
        scaleAnimation.duration = 150L
        view.startAnimation(scaleAnimation)

        callback?.call(null)
      }
    })

    view.startAnimation(scaleAnimation)
  }

  private fun createGrowAnimation(): ScaleAnimation =
    ScaleAnimation(0f, 1.15f, 0f, 1.15f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f)

  private fun createShrinkAnimation(): ScaleAnimation =
    ScaleAnimation(1.15f, 1f, 1.15f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f)

  companion object
}
