/*
 * Builds one Glide request per call from a RemoteImagePresentable's URL, applies placeholders,
 * disk caching, scaling and appear animation to that same builder, attaches a listener adapter,
 * and only then starts loading into the ImageView. Every apply step mutates the shared builder, so
 * all of them must run before into(). A DEFAULT value or an empty Placeholder leaves Glide's own
 * behavior for that setting untouched.
 */
package com.welvenor.android.adio.common.image

import android.widget.ImageView
import com.bumptech.glide.DrawableRequestBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.welvenor.android.adio.common.image2.CacheStrategy
import com.welvenor.android.adio.common.image2.Placeholder
import com.welvenor.android.adio.common.image2.RemoteImagePresentable
import com.welvenor.android.adio.common.image2.ScaleType

/**
 * Implementation of [ImageLoader] that uses [Glide] library
 * internally to load, process and cache images.
 */
class GlideImageLoader : ImageLoader {
    override fun load(
            imageView: ImageView,
            imagePresentable: RemoteImagePresentable,
            listener: ImageLoader.LoadListener
    ) {
        val request = Glide.with(imageView.context).load(imagePresentable.imageUrl)

        applySize(request, imagePresentable.loadingPlaceholder, imagePresentable.errorPlaceholder)
        applyCacheStrategy(request, imagePresentable.cacheStrategy)
        applyScaleType(request, imagePresentable.scaleType)
        applyAnimation(request, imagePresentable.appearAnimationEnabled)
        applyListener(request, listener)

        // into() starts the load, so any setting applied after this call would not affect this
        // request.
        request.into(imageView)
    }

    /**
     * NO_CACHE turns off Glide's disk cache, FULL caches both the source and the transformed
     * result, and DEFAULT keeps the builder's default strategy.
     */
    private fun applyCacheStrategy(request: DrawableRequestBuilder<String>, cacheStrategy: CacheStrategy) {
        when (cacheStrategy) {
            CacheStrategy.NO_CACHE -> request.diskCacheStrategy(DiskCacheStrategy.NONE)
            CacheStrategy.FULL -> request.diskCacheStrategy(DiskCacheStrategy.ALL)
            CacheStrategy.DEFAULT -> {
            }
        }
    }

    private fun applyScaleType(request: DrawableRequestBuilder<String>, scaleType: ScaleType) {
        when (scaleType) {
            ScaleType.CENTER_CROP -> request.centerCrop()
            // CENTER_INSIDE is mapped to Glide's fitCenter transformation.
            ScaleType.CENTER_INSIDE -> request.fitCenter()
            ScaleType.DEFAULT -> {
            }
        }
    }

    /**
     * Despite its name, sets only placeholder drawables, a loading one and an error one, skipping
     * each Placeholder that is empty.
     */
    private fun applySize(request: DrawableRequestBuilder<String>, loading: Placeholder, error: Placeholder) {
        if (!loading.isEmpty()) {
            request.placeholder(loading.drawableResId)
        }

        if (!error.isEmpty()) {
            request.error(error.drawableResId)
        }
    }

    private fun applyAnimation(request: DrawableRequestBuilder<String>, appearAnimationEnabled: Boolean) {
        if (!appearAnimationEnabled) {
            // dontAnimate turns off Glide's default appear animation for this request.
            request.dontAnimate()
        }
    }

    private fun applyListener(request: DrawableRequestBuilder<String>, listener: ImageLoader.LoadListener) {
        // Without this adapter the caller's LoadListener would never hear how the load ended.
        request.listener(GlideListenerAdapter(listener))
    }

    /**
     * Adapts Glide callbacks to LoadListener, mapping onException to onFailure and onResourceReady
     * to onSuccess.
     */
    private class GlideListenerAdapter(private val listener: ImageLoader.LoadListener) : RequestListener<String, GlideDrawable> {
        override fun onException(e: Exception?, model: String?, target: Target<GlideDrawable>?, isFirstResource: Boolean): Boolean {
            listener.onFailure()
            // Returning false lets Glide continue its normal handling, so the error drawable is
            // still set on the target.
            return false
        }

        override fun onResourceReady(resource: GlideDrawable?, model: String?, target: Target<GlideDrawable>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
            listener.onSuccess()
            // False here too, so Glide still places the loaded drawable into the ImageView.
            return false
        }
    }
}
