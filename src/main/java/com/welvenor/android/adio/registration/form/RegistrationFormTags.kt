/*
 * const val makes screenName a compile-time constant, inlined at use.
 */
package com.welvenor.android.adio.registration.form

/**
 * Screen names that the registration form's error messages mention.
 */
internal object RegistrationFormTags {
    const val screenName = "registration form"
}
