/*
 * Shows one DisplayElementPresentableDummyTwo as a category name and a remote image. The
 * constructor inflates the category layout into this FrameLayout and keeps its two child views.
 * bind sets the name text at once and queues a Glide load of the image.
 */
package com.welvenor.android.adio.browse.displayelements.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.welvenor.android.adio.R
import com.welvenor.android.adio.browse.displayelements.DisplayElementPresentableDummyTwo

class CategoryItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val titleView: TextView
    private val imageView: ImageView

    init {
        // With attachToRoot true, inflate returns this view itself, so the findViewById calls
        // below search the newly added children.
        val inflatedView = LayoutInflater.from(context)
            .inflate(R.layout.adio_browse_category_item, this, true)

        titleView = inflatedView.findViewById(R.id.tv_category_name)
        imageView = inflatedView.findViewById(R.id.iv_category_image)
    }

    fun bind(displayElementPresentable: DisplayElementPresentableDummyTwo) {
        titleView.text = displayElementPresentable.title
        // Posting defers the image request past bind, the same way AdItemView does.
        post {
            Glide
                .with(context)
                .load(displayElementPresentable.remoteImagePresentable.imageUrl)
                .into(imageView)
        }
    }
}
