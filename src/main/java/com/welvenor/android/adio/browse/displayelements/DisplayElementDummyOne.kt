/*
 * A raw display element holding a title and an image URL string.
 */
package com.welvenor.android.adio.browse.displayelements

data class DisplayElementDummyOne(
    val title: String,
    val imageUrl: String
) : DisplayElement()
