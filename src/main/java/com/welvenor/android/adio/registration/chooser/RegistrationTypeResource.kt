/*
 * JSON:API account-type resource with a title and optional description, plus its linked form and
 * metadata, both set after construction and null until then.
 */
package com.welvenor.android.adio.registration.chooser

import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Meta
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.welvenor.android.adio.common.Resource
import com.welvenor.android.adio.forms.FormResource

@Type("account-type")
internal data class RegistrationTypeResource(
        @param:JsonProperty("title") private val title: String,
        @param:JsonProperty("description") private val description: String?
) : Resource() {

    @Relationship("form")
    var form: FormResource? = null

    @Meta
    var meta: RegistrationTypeResourceMeta? = null
}
