/*
 * Declares the Dagger component that merges the twelve listed modules into one object graph and
 * exposes the entry points declared by AdioComponent.
 */
package com.welvenor.android.adio.di

import com.welvenor.android.adio.forms.FormModule
import com.welvenor.android.adio.login.LoginModule
import dagger.Component

@Component(modules = [ApiModule::class,
    AndroidModule::class,
    AppModule2::class,
    FormModule::class,
    FormElementModule::class,
    LoginModule::class,
    AppModule::class,
    AdioNetworkModule::class,
    ProcessingModule::class,
    CommonModule::class,
    ServicesModule::class,
    CoreModule::class
])
interface AppComponent : AdioComponent
