/*
 * Dagger component that can inject only LoginActivity, using LoginModule's bindings plus what
 * AppComponent exposes; DaggerLoginComponent implements it.
 */
package com.welvenor.android.bolha.login;

import com.welvenor.android.bolha.di.AppComponent;

import dagger.Component;

@Component(
    modules = LoginModule.class,
    dependencies = AppComponent.class
)
interface LoginComponent {
    void inject(LoginActivity activity);
}
