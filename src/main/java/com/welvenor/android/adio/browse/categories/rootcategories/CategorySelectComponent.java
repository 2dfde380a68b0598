/*
 * Dagger component that builds this screen's objects from CategorySelectModule plus AppComponent
 * and injects them into CategorySelectFragment.
 */
package com.welvenor.android.adio.browse.categories.rootcategories;

import com.welvenor.android.adio.di.AppComponent;

import dagger.Component;

@Component(
    dependencies = AppComponent.class,
    modules = CategorySelectModule.class
)
interface CategorySelectComponent {

    void inject(CategorySelectFragment categorySelectFragment);

}
