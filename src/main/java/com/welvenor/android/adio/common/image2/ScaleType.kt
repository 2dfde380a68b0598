/*
 * Ways an image can be fitted into its view; written to parcels by ordinal.
 */
package com.welvenor.android.adio.common.image2

enum class ScaleType {
    CENTER_INSIDE,
    CENTER_CROP,
    DEFAULT,
}
