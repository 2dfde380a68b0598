/*
 * Supplies Resources by handing the Application from applicationProvider to
 * AppModule2.provideResources on every get. A null result throws NullPointerException.
 */
package com.welvenor.android.adio.di;

import android.app.Application;
import android.content.res.Resources;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResourcesFactory implements Factory<Resources> {
    private final AppModule2 module;
    
    /**
     * Resolved at each get, so the factory can be created before the Application binding is used.
     */
    private final Provider<Application> applicationProvider;

    public ResourcesFactory(AppModule2 module,
                            Provider<Application> applicationProvider) {  
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Resources get() {
        return Preconditions.checkNotNull(
                            module.provideResources(applicationProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Resources> create(AppModule2 module,
                                        Provider<Application> applicationProvider) {
        return new ResourcesFactory(module, applicationProvider);
    }
}
