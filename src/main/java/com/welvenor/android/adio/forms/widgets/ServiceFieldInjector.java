/*
 * Dagger members injector whose target type is HierarchyWidget. Each injectMembers call sets the
 * widget's dataService field from the ChoicesLoader provider.
 */
package com.welvenor.android.adio.forms.widgets;

import com.welvenor.android.adio.service.ChoicesLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceFieldInjector
        implements MembersInjector<HierarchyWidget> {
    private final Provider<ChoicesLoader> serviceProvider;

    public ServiceFieldInjector(Provider<ChoicesLoader> serviceProvider) {
        // Checked only when Java assertions are enabled; a null provider otherwise fails at the
        // first injection.
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<HierarchyWidget> create(Provider<ChoicesLoader> serviceProvider) {
        return new ServiceFieldInjector(serviceProvider);
    }

    @Override
    public void injectMembers(HierarchyWidget instance) {
        // A null target fails with NullPointerException before the provider is asked for an
        // instance.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.dataService = serviceProvider.get();
    }
}
