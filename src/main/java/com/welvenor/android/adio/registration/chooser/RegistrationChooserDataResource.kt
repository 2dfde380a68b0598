/*
 * JSON:API resource for the chooser page, carrying its title and optional info URL alongside the
 * linked account types.
 */
package com.welvenor.android.adio.registration.chooser

import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@Type("page-registration-account-type")
internal data class RegistrationChooserDataResource(
        @param:JsonProperty("title") private val title: String,
        @param:JsonProperty("infoUrl") private val infoUrl: String?
) : com.welvenor.android.adio.common.Resource() {

    /**
     * Not a constructor parameter; it holds null until the relationship is set.
     */
    @Relationship("accountTypes")
    var accountTypes: List<RegistrationTypeResource>? = null
}
