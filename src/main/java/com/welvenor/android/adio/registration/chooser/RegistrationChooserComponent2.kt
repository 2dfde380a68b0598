/*
 * Dagger component that injects the chooser activity, taking app-wide bindings from AppComponent
 * and screen bindings from RegistrationChooserModule.
 */
package com.welvenor.android.adio.registration.chooser

import com.welvenor.android.adio.di.AppComponent
import dagger.Component

@Component(dependencies = [AppComponent::class], modules = [RegistrationChooserModule::class])
internal interface RegistrationChooserComponent2 {

    fun inject(activity: RegistrationChooserActivity)
}
