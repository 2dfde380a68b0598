/*
 * const val makes argumentName a compile-time constant, inlined at use.
 */
package com.welvenor.android.adio.registration.form

/**
 * Argument names that the registration form's error messages mention.
 */
internal object RegistrationFormMessages {
    const val argumentName = "registration_type"
}
