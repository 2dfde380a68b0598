/*
 * Dagger component that injects AdResultsActivity, taking its bindings from AdResultsModule and
 * from what BrowseComponent exposes.
 */
package com.welvenor.android.adio.browse.adresults;

import com.welvenor.android.adio.browse.BrowseComponent;

import dagger.Component;

@Component(
        dependencies = BrowseComponent.class,
        modules = AdResultsModule.class
)
public interface AdResultsComponent {
    void inject(AdResultsActivity adResultActivity);
}
