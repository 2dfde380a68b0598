/*
 * Presenter for forms. loadForm passes a new FormSubscriber and the id to FormUseCase. When the
 * Single succeeds, the Form is mapped into a FormViewModel and passed to the bound view.
 */
package com.welvenor.android.adio.forms

import com.welvenor.android.adio.common.mvp.ViewPresenter
import com.welvenor.android.adio.forms.FormContract.FormPresenter
import com.welvenor.android.adio.forms.FormContract.FormView
import com.welvenor.android.adio.forms.model.Form
import timber.log.Timber
import io.reactivex.observers.DisposableSingleObserver

/**
 * [FormPresenter] implementation
 */
class FormPresenterImpl(
    private val formUseCase: FormUseCase
) : ViewPresenter<FormView>(),
    FormPresenter {

    override fun loadForm(formId: String) {
        formUseCase.execute(FormSubscriber(), formId)
    }

    /**
     * Copies the page and block structure into view models and keeps titles and elements as they
     * are.
     */
    fun Form.mapForm(): FormViewModel {
        val pages = this.pages.map { page ->
            val blocks = page.blocks.map { block ->
                FormViewModel.BlockViewModel(block.title, block.elements)
            }
            FormViewModel.PageViewModel(blocks)
        }
        return FormViewModel(pages)
    }

    private inner class FormSubscriber : DisposableSingleObserver<Form>() {

        override fun onSuccess(t: Form) {
            handleForm(t)
        }

        override fun onError(error: Throwable) {
            Timber.d("onError")
        }

        private fun handleForm(form: Form) {
            // If no view is bound when the result arrives, the mapped form is dropped.
            view?.showForm2(form.mapForm())
        }
    }
}
