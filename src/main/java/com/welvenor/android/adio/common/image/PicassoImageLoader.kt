/*
 * Loads a RemoteImagePresentable's URL through the injected Picasso instance: builds one
 * RequestCreator, applies placeholders, cache policy, scaling and fade settings, then starts the
 * load into the ImageView with a callback that forwards the outcome to LoadListener. Every apply
 * step must run before into(), which starts the request. A DEFAULT value or an empty Placeholder
 * leaves Picasso's own behavior for that setting in place.
 */
package com.welvenor.android.adio.common.image

import android.widget.ImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.welvenor.android.adio.common.image2.CacheStrategy
import com.welvenor.android.adio.common.image2.Placeholder
import com.welvenor.android.adio.common.image2.RemoteImagePresentable
import com.welvenor.android.adio.common.image2.ScaleType

/**
 * Implementation of [ImageLoader] that uses [Picasso] library
 * internally to load, process and cache images.
 */
class PicassoImageLoader
(private val picasso: Picasso) : ImageLoader {

    override fun load(
            imageView: ImageView,
            imagePresentable: RemoteImagePresentable,
            listener: ImageLoader.LoadListener
    ) {
        val requestCreator = picasso.load(imagePresentable.imageUrl)

        applySize(requestCreator, imagePresentable.loadingPlaceholder, imagePresentable.errorPlaceholder)
        applyCacheStrategy(requestCreator, imagePresentable.cacheStrategy)
        applyScaleType(requestCreator, imagePresentable.scaleType)
        applyFade(requestCreator, imagePresentable.appearAnimationEnabled)

        // Picasso's onSuccess and onError map one-to-one to LoadListener onSuccess and onFailure.
        requestCreator.into(imageView, object : Callback {
            override fun onSuccess() = listener.onSuccess()

            override fun onError() = listener.onFailure()
        })
    }

    private fun applyCacheStrategy(requestCreator: RequestCreator, cacheStrategy: CacheStrategy) {
        // skipMemoryCache is applied whatever the strategy, so FULL and DEFAULT also bypass
        // Picasso's memory cache.
        requestCreator.skipMemoryCache()
        when (cacheStrategy) {
            CacheStrategy.NO_CACHE -> requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
            CacheStrategy.FULL, CacheStrategy.DEFAULT -> {
            }
        }
    }

    private fun applyScaleType(requestCreator: RequestCreator, scaleType: ScaleType) {
        // Any other scale type, DEFAULT included, is only logged at debug level and leaves the
        // request unscaled.
        when (scaleType) {
            ScaleType.CENTER_CROP -> requestCreator.centerCrop()
            ScaleType.CENTER_INSIDE -> requestCreator.centerInside()
            else -> timber.log.Timber.d("Unsupported scale type %s was ignored", scaleType)
        }
    }

    // Sets only the loading and error placeholders, skipping each Placeholder that is empty.
    private fun applySize(requestCreator: RequestCreator, loading: Placeholder, error: Placeholder) {
        if (!loading.isEmpty()) {
            requestCreator.placeholder(loading.drawableResId)
        }

        if (!error.isEmpty()) {
            requestCreator.error(error.drawableResId)
        }
    }

    private fun applyFade(requestCreator: RequestCreator, appearAnimationEnabled: Boolean) {
        if (!appearAnimationEnabled) {
            // noFade disables Picasso's default fade-in when the image appears.
            requestCreator.noFade()
        }
    }
}
