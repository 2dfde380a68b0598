/*
 * Image settings with default scaling and the appear animation turned off.
 */
package com.welvenor.android.adio.common.image2

open class DefaultImagePresentable : ImagePresentable(ScaleType.DEFAULT, false)
