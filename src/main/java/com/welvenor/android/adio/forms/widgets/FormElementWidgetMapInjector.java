/*
 * Dagger members injector that sets a FormElementWidgetMap's dataService field to a ChoicesLoader,
 * taken from the provider on each injectMembers call. create is a static factory for the same
 * injector.
 */
package com.welvenor.android.adio.forms.widgets;

import com.welvenor.android.adio.service.ChoicesLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FormElementWidgetMapInjector
        implements MembersInjector<FormElementWidgetMap> {
    private final Provider<ChoicesLoader> serviceProvider;

    public FormElementWidgetMapInjector(Provider<ChoicesLoader> serviceProvider) {
        // Java asserts run only when enabled, so a null provider can be stored here and fail later
        // at injectMembers.
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<FormElementWidgetMap> create(Provider<ChoicesLoader> serviceProvider) {
        return new FormElementWidgetMapInjector(serviceProvider);
    }

    @Override
    public void injectMembers(FormElementWidgetMap instance) {
        // A null target fails with NullPointerException before the provider is asked for anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.dataService = serviceProvider.get();
    }
}
