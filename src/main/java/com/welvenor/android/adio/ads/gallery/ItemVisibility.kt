/*
 * Two states that mark an item as shown or hidden.
 */
package com.welvenor.android.adio.ads.gallery

enum class ItemVisibility {
    SHOWN, HIDDEN
}
