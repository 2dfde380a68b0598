/*
 * Retrofit endpoint that fetches one form by id as a JSON:API document, emitted once as a Single.
 */
package com.welvenor.android.adio.forms

import com.github.jasminb.jsonapi.JSONAPIDocument
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface FormResourceApi {

    @GET("form/{formId}")
    fun getForm(@Path("formId") formId: String): Single<JSONAPIDocument<FormResource>>
}
