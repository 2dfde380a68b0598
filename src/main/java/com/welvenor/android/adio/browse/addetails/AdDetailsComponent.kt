/*
 * Dagger component that builds from AdDetailsModule, depends on AppComponent and injects
 * AdDetailsActivity.
 */
package com.welvenor.android.adio.browse.addetails

import com.welvenor.android.adio.di.AppComponent
import dagger.Component

@Component(modules = [AdDetailsModule::class], dependencies = [AppComponent::class])
internal interface AdDetailsComponent {

    fun inject(activity: AdDetailsActivity)

}
