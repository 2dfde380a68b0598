/*
 * A raw display element pairing a key string with a value string.
 */
package com.welvenor.android.adio.browse.displayelements

data class DisplayElementKeyValue(
    val key: String,
    val value: String
) : DisplayElement()
