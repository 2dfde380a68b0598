/*
 * Interface whose default methods route any ImagePresentable: remote ones go to the
 * implementation's load, default ones clear the view, and any other type is reported as a failure.
 * Implementations supply only the RemoteImagePresentable overload; the listener-less overload
 * substitutes a listener that only writes a debug message.
 */
package com.welvenor.android.adio.common.image

import android.widget.ImageView
import com.welvenor.android.adio.common.image2.DefaultImagePresentable
import com.welvenor.android.adio.common.image2.ImagePresentable
import com.welvenor.android.adio.common.image2.RemoteImagePresentable

interface ImageLoader {
    fun load(
            imageView: ImageView,
            imagePresentable: ImagePresentable
    ) {
        // Without a listener the outcome is only logged
        load(imageView, imagePresentable, object : LoadListener {
            override fun onSuccess() {
                timber.log.Timber.d(NotSetHolder.getMessage())
            }

            override fun onFailure() {
                timber.log.Timber.d(NotSetHolder.getMessage())
            }
        })
    }

    /**
     * Inside the first branch the smart cast makes the call resolve to the RemoteImagePresentable
     * overload rather than this one, so it does not recurse.
     */
    fun load(
            imageView: ImageView,
            imagePresentable: ImagePresentable,
            listener: LoadListener
    ) {
        if (imagePresentable is RemoteImagePresentable) {
            load(imageView, imagePresentable, listener)
        } else if (imagePresentable is DefaultImagePresentable) {
            clear(imageView, listener)
        } else {
            listener.onFailure()
            timber.log.Timber.e("Unrecognized imagePresentable type: $imagePresentable")
        }
    }

    fun load(
            imageView: ImageView,
            imagePresentable: RemoteImagePresentable,
            listener: LoadListener
    )

    /**
     * Clearing the drawable counts as a successful load.
     */
    fun clear(imageView: ImageView, listener: LoadListener) {
        imageView.setImageDrawable(null)
        listener.onSuccess()
    }

    interface LoadListener {

        fun onSuccess()

        fun onFailure()
    }

    /**
     * Private companion named NotSetHolder holding the log text shared by both callbacks of the
     * substitute listener.
     */
    private companion object NotSetHolder {
        fun getMessage(): String {
            return MESSAGE
        }

        private val MESSAGE = "ImageLoader.ImageLoadListener not set"
    }
}
