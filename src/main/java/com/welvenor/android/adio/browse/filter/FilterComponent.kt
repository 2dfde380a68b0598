/*
 * Dagger component that combines the browse component's bindings with FilterModule to inject
 * FilterActivity.
 */
package com.welvenor.android.adio.browse.filter

import com.welvenor.android.adio.browse.BrowseComponent
import dagger.Component

@Component(dependencies = arrayOf(BrowseComponent::class), modules = arrayOf(FilterModule::class))
internal interface FilterComponent {
    fun inject(activity: FilterActivity)
}
