/*
 * Container that, on each call, adds either the animated photo-recognition placeholder or the
 * plain image-upload placeholder. Earlier children are not removed.
 */
package com.welvenor.android.adio.adprocessing.images

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class NoDataView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  fun showPlaceholder(show: Boolean) {
    if (show) {
      PhotoRecNoDataView(context).also {
        addView(it)
        // animateIn is posted so it runs after addView returns and the new child is attached,
        // rather than during construction.
        post { it.animateIn() }
      }
    } else addView(ImageUploadNoDataView(context))
  }
}
