/*
 * const val inlines DATA as a compile-time constant wherever read.
 */
package com.welvenor.android.adio.registration.chooser

/**
 * Intent extra keys of the registration chooser, as named in its error messages.
 */
internal object Extras {
    const val DATA = "registration_chooser_data"
}
