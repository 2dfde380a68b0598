/*
 * Dagger component that depends on AppComponent and can inject RegistrationFormActivity.
 */
package com.welvenor.android.adio.registration.form

import com.welvenor.android.adio.di.AppComponent
import dagger.Component

@Component(dependencies = arrayOf(AppComponent::class))
interface RegistrationFormComponent2 {
    fun inject(activity: RegistrationFormActivity)
}
