/*
 * Holds the gallery album directory, saved images path and file provider authority.
 */
package com.welvenor.android.adio.config

data class GalleryConfig(
    val galleryAlbumDir: String,
    val savedGalleryImagesDirPath: String,
    val fileProviderAuthority: String
)
