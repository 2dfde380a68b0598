/*
 * Chooses how a selected type is opened: a non-empty fallback URL goes to openUrl, otherwise the
 * native form opens.
 */
package com.welvenor.android.adio.registration.chooser

import com.welvenor.android.adio.registration.RegistrationType

internal class RegistrationChooserRouter(private val navigator: RegistrationChooserContract.Navigator)
    : RegistrationChooserContract.Router {

    override fun openRegistrationForm(type: RegistrationType) {
        if (type.fallbackUrl.isNullOrEmpty()) {
            navigator.openRegistrationForm(type)
        } else {
            // The cast holds because isNullOrEmpty returned false, which rules out null.
            navigator.openUrl(type.fallbackUrl as String)
        }
    }
}
