/*
 * const val inlines form as a compile-time constant at each use.
 */
package com.welvenor.android.adio.registration.chooser

/**
 * Names of the screens that the chooser's error messages mention.
 */
internal object ExtraDescriptions {
    const val form = "registration chooser"
}
