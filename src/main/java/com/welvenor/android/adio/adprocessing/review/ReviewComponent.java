/*
 * Declares the review injector, built from the app component and ReviewModule, which fills a
 * ReviewActivity.
 */
package com.welvenor.android.adio.adprocessing.review;

import com.welvenor.android.adio.di.AppComponent;

import dagger.Component;

@Component(
    dependencies = AppComponent.class,
    modules = ReviewModule.class
)
interface ReviewComponent {
    void inject(ReviewActivity reviewActivity);
}
