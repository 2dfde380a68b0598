package com.welvenor.android.adio.forms

import com.welvenor.android.adio.common.mvp.ViewBinder

/**
 * Declares view <-> presenter communication API for forms.
 */
interface FormContract {

    interface FormPresenter : ViewBinder<FormView> {
        /**
         * The result is pushed to the bound view through showForm2.
         */
        fun loadForm(formId: String)
    }

    interface FormView {
        fun showForm2(form: FormViewModel)
    }
}
