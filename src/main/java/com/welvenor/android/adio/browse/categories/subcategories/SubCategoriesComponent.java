/*
 * Declares the injector for the subcategories screen, combining CategorySelectModule and
 * SubCategoriesModule with services from AppComponent; its one method fills an activity's fields.
 */
package com.welvenor.android.adio.browse.categories.subcategories;

import com.welvenor.android.adio.browse.categories.rootcategories.CategorySelectModule;
import com.welvenor.android.adio.di.AppComponent;

import dagger.Component;

@Component(
    modules = {CategorySelectModule.class, SubCategoriesModule.class},
    dependencies = AppComponent.class
)
public interface SubCategoriesComponent {
    void inject(SubCategoriesActivity activity);
}
