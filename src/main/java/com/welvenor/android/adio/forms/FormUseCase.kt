/*
 * Exposes the repository's form fetch as a single-result use case whose String parameter is the
 * form id, passing both schedulers to SingleResultUseCase.
 */
package com.welvenor.android.adio.forms

import com.welvenor.android.adio.common.usecase.SingleResultUseCase
import com.welvenor.android.adio.forms.model.Form
import io.reactivex.Scheduler
import io.reactivex.Single

class FormUseCase(
    subscribeOnScheduler: Scheduler,
    observeOnScheduler: Scheduler,
    private val repository: FormRepository2
) : SingleResultUseCase<Form, String>(
    subscribeOnScheduler, observeOnScheduler
) {
    override fun buildUseCase(params: String): Single<Form> = repository.fetchForm(params)
}
