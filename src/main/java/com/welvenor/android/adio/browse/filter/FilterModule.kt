/*
 * Provides the filter presenter, built over the browse holder's current state, which may be null.
 */
package com.welvenor.android.adio.browse.filter

import com.welvenor.android.adio.browse.BrowseHolder
import dagger.Module
import dagger.Provides

@Module
internal class FilterModule() {
    @Provides
    fun providePresenter(browseManager: BrowseHolder): FilterContract.Presenter = FilterPresenterImpl(browseManager.state)
}
