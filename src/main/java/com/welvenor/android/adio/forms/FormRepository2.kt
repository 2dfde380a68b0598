package com.welvenor.android.adio.forms

import com.welvenor.android.adio.forms.model.Form
import io.reactivex.Single

/**
 * Abstracts the source a Form is fetched from.
 */
interface FormRepository2 {

    /**
     * FormModule provides FormRepositoryImpl, backed by FormResourceApi.
     */
    fun fetchForm(id: String): Single<Form>
}
