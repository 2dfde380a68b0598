/*
 * Dagger module that builds the chooser presenter and its collaborators from the Navigator passed
 * in by the caller. The Router it provides wraps that same Navigator, so view-side and routing
 * calls reach one object.
 */
package com.welvenor.android.adio.registration.chooser

import dagger.Module
import dagger.Provides

@Module
internal class RegistrationChooserModule(
        private val navigator: RegistrationChooserContract.Navigator) {

    @Provides
    fun provideRegistrationChooserViewPresenter(
            provider: PlaceholderProvider,
            router: RegistrationChooserContract.Router
    ): RegistrationChooserContract.RegistrationChooserPresenter = RegistrationChooserPresenter(provider, router)

    @Provides
    fun providePhotoLoader(): PlaceholderProvider = PlaceholderImageProvider()

    @Provides
    fun provideNavigator(): RegistrationChooserContract.Navigator = navigator

    /**
     * Creates a new router on each injection, since the method has no scope annotation.
     */
    @Provides
    fun provideRouter(): RegistrationChooserContract.Router = RegistrationChooserRouter(navigator)
}
