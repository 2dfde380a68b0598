/*
 * Sealed base type for raw display elements whose fields are plain strings.
 */
package com.welvenor.android.adio.browse.displayelements

sealed class DisplayElement
