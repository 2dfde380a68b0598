/*
 * Fetches a form's JSON:API document by id, unwraps its resource with get() and maps it into a
 * Form.
 */
package com.welvenor.android.adio.forms

import com.welvenor.android.adio.forms.model.Form
import io.reactivex.Single

class FormRepositoryImpl(
    private val resourceApi: FormResourceApi,
    private val formResourceMapper: FormResourceMapper
) : FormRepository2 {
    override fun fetchForm(id: String): Single<Form> =
        resourceApi.getForm(id).map { formResourceMapper.mapToForm(it.get()) }
}
