/*
 * Placeholder view that only inflates the plain image-upload empty-state layout. It has no state
 * or methods of its own.
 */
package com.welvenor.android.adio.adprocessing.images

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.welvenor.android.adio.R

class ImageUploadNoDataView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

  init {
    // With attachToRoot set to true, the inflated views become children of this RelativeLayout.
    LayoutInflater.from(context).inflate(R.layout.adio_image_upload_no_data_image_upload, this, true)
  }
}
