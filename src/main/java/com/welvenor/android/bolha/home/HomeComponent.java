/*
 * Dagger component that builds the home screen's graph on top of AppComponent and fills
 * HomeActivity's members.
 */
package com.welvenor.android.bolha.home;

import com.welvenor.android.bolha.di.AppComponent;

import dagger.Component;

@Component(
    dependencies = AppComponent.class,
    modules = {HomeModule.class}
)
interface HomeComponent {
    void inject(HomeActivity activity);
}
