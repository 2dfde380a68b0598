/*
 * View-ready content for the chooser list: header text plus one row model per type.
 */
package com.welvenor.android.adio.registration.chooser

internal data class RegistrationChooserPresentable(
        val headerLabel: String,
        val types: List<RegistrationTypePresentable>
)
