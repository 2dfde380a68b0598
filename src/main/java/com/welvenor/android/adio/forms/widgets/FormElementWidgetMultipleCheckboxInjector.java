/*
 * Dagger members injector for FormElementWidgetMultipleCheckbox. Each injectMembers call asks the
 * provider for a ChoicesLoader and assigns it to the widget's service field. create wraps the
 * provider in a new injector.
 */
package com.welvenor.android.adio.forms.widgets;

import com.welvenor.android.adio.service.ChoicesLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FormElementWidgetMultipleCheckboxInjector implements MembersInjector<FormElementWidgetMultipleCheckbox> {
    private final Provider<ChoicesLoader> serviceProvider;

    public FormElementWidgetMultipleCheckboxInjector(Provider<ChoicesLoader> serviceProvider) {
        // Java asserts are off unless enabled, so a null provider may pass here and only fail when
        // injectMembers calls get.
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<FormElementWidgetMultipleCheckbox> create(Provider<ChoicesLoader> serviceProvider) {
        return new FormElementWidgetMultipleCheckboxInjector(serviceProvider);
    }

    @Override
    public void injectMembers(FormElementWidgetMultipleCheckbox instance) {
        // A null target throws NullPointerException before any provider lookup.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.service = serviceProvider.get();
    }
}
