/*
 * Retrofit interface with two GET calls that fetch a category's form layout or form structure for
 * a given form context and user. Each result comes as a JSON:API document, emitted once through an
 * RxJava Single.
 */
package com.welvenor.android.adio.browse

import com.github.jasminb.jsonapi.JSONAPIDocument
import com.welvenor.android.adio.forms.builder.FormStructure
import com.welvenor.android.adio.forms.model.FormMode
import com.welvenor.android.adio.forms.structure.layout.FormLayout
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface BrowseFormResourceApi {
    /**
     * Path values are URL-encoded into their placeholders, and the FormMode argument becomes text
     * through Retrofit's string conversion.
     */
    @GET("ad-category/{categoryId}/form-layout/{context}/platform/mobile/user/{userId}")
    fun getFormLayout(
            @Path("categoryId") categoryId: String,
            @Path("context") formContext: FormMode,
            @Path("userId") userId: String
    ): Single<JSONAPIDocument<FormLayout>>

    @GET("ad-category/{categoryId}/form-structure/{context}/platform/mobile/user/{userId}")
    fun getFormStructure(
            @Path("categoryId") categoryId: String,
            @Path("context") formContext: FormMode,
            @Path("userId") userId: String
    ): Single<JSONAPIDocument<FormStructure>>
}
