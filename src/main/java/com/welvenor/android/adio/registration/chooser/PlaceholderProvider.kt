/*
 * Supplies the resource ID shown when a registration type icon fails to load.
 */
package com.welvenor.android.adio.registration.chooser

internal interface PlaceholderProvider {

    fun getPlaceholderResId(): Int
}
