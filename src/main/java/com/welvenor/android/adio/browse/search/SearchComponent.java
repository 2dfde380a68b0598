/*
 * Declares the search-screen injector, built on what AppComponent exposes plus SearchModule; it
 * injects only SearchActivity.
 */
package com.welvenor.android.adio.browse.search;

import com.welvenor.android.adio.di.AppComponent;

import dagger.Component;

@Component(
    dependencies = AppComponent.class,
    modules = SearchModule.class)
public interface SearchComponent {
  void inject(SearchActivity target);
}
