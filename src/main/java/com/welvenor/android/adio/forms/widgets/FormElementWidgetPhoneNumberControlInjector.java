/*
 * Dagger members injector for FormElementWidgetPhoneNumberControl. Each injectMembers call takes a
 * ChoicesLoader from the provider and stores it in the widget's formDataService field. create
 * builds a new injector around the provider.
 */
package com.welvenor.android.adio.forms.widgets;

import com.welvenor.android.adio.service.ChoicesLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FormElementWidgetPhoneNumberControlInjector implements MembersInjector<FormElementWidgetPhoneNumberControl> {
    private final Provider<ChoicesLoader> serviceProvider;

    public FormElementWidgetPhoneNumberControlInjector(Provider<ChoicesLoader> serviceProvider) {
        // The assert only checks when Java assertions are enabled; otherwise a null provider fails
        // later, inside injectMembers.
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<FormElementWidgetPhoneNumberControl> create(Provider<ChoicesLoader> serviceProvider) {
        return new FormElementWidgetPhoneNumberControlInjector(serviceProvider);
    }

    @Override
    public void injectMembers(FormElementWidgetPhoneNumberControl instance) {
        // A null target throws NullPointerException before the provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.formDataService = serviceProvider.get();
    }
}
