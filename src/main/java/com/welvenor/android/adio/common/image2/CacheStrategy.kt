/*
 * Cache levels for remote images, written to parcels by ordinal position.
 */
package com.welvenor.android.adio.common.image2

enum class CacheStrategy {
    NO_CACHE,

    DEFAULT,

    FULL,
}
