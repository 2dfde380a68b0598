/*
 * A raw display element with the same fields as DisplayElementDummyOne, kept as a separate type.
 */
package com.welvenor.android.adio.browse.displayelements

data class DisplayElementDummyTwo(
    val title: String,
    val imageUrl: String
) : DisplayElement()
