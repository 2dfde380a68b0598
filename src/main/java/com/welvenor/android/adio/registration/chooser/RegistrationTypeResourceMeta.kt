/*
 * Holds two optional URLs, which Jackson reads from the "iconUrl" and "fallbackUrl" JSON keys.
 */
package com.welvenor.android.adio.registration.chooser

import com.fasterxml.jackson.annotation.JsonProperty

data class RegistrationTypeResourceMeta(
    @JsonProperty("iconUrl")
    val iconUrl: String?,

    @JsonProperty("fallbackUrl")
    val fallbackUrl: String?
)
