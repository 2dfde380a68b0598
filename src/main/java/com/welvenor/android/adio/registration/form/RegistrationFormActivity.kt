/*
 * Opens a registration form for one registration type, which arrives in the launching intent.
 * createIntent stores the type under the "registration_type" extra, and onCreate reads it back and
 * asks the injected presenter to load the form for that type's id. The presenter is bound in
 * onCreate and unbound in onDestroy. It must be injected before onCreate reaches bind, because
 * reading an unset lateinit property throws.
 */
package com.welvenor.android.adio.registration.form

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.welvenor.android.adio.AppComponent
import com.welvenor.android.adio.common.BaseActivity
import com.welvenor.android.adio.forms.FormContract
import com.welvenor.android.adio.forms.FormViewModel
import com.welvenor.android.adio.registration.RegistrationType
import javax.inject.Inject

class RegistrationFormActivity : BaseActivity(), FormContract.FormView {

    @Inject lateinit var presenter: FormContract.FormPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the extra is absent, the activity throws IllegalArgumentException instead of loading
        // a form.
        val registrationType: RegistrationType =
                intent.extras.getParcelable<RegistrationType>("registration_type") ?: throw IllegalArgumentException("${RegistrationFormMessages.argumentName} not provided for ${RegistrationFormTags.screenName}")

        presenter.bind(this)
        presenter.loadForm(registrationType.id)
    }

    override fun onDestroy() {
        presenter.unbind(this)
        super.onDestroy()
    }

    override fun inject() {
        RegistrationFormComponent.builder()
                .setAppComponent(AppComponent.getComponent())
                .build()
                .inject(this)
    }

    override fun showForm2(viewModel: FormViewModel) {
        timber.log.Timber.d("showForm()")
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context,
                         registrationType: RegistrationType): Intent {
            return Intent(context, RegistrationFormActivity::class.java).apply {
                // This key must match the one onCreate reads, or the activity throws when it
                // starts.
                putExtra("registration_type", registrationType)
            }
        }
    }
}
