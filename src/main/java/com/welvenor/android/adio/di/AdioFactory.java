/*
 * Builds the AdioSdk binding. get resolves an Application, an OkHttpClient and a SubmitFormUseCase
 * from their providers and hands all three to AppModule2.provideAdioSdk. Nothing is cached here,
 * so each get calls the module again, and a null result throws NullPointerException.
 */
package com.welvenor.android.adio.di;

import android.app.Application;

import com.welvenor.android.adio.AdioSdk;
import com.welvenor.android.adio.browse.search.SubmitFormUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class AdioFactory implements Factory<AdioSdk> {
    private final AppModule2 module;
    
    private final Provider<Application> applicationProvider;
    
    /**
     * Typed as a plain OkHttpClient with no qualifier, so which client arrives depends on the
     * provider handed to create.
     */
    private final Provider<OkHttpClient> clientProvider;
    
    private final Provider<SubmitFormUseCase> searchProvider;

    public AdioFactory(AppModule2 module, Provider<Application> applicationProvider,
                       Provider<OkHttpClient> clientProvider,
                       Provider<SubmitFormUseCase> searchProvider) {  
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert clientProvider != null;
        this.clientProvider = clientProvider;
        assert searchProvider != null;
        this.searchProvider = searchProvider;
    }

    @Override
    public AdioSdk get() {
        // Arguments are evaluated left to right, so the application, client and search providers
        // are resolved in that order before provideAdioSdk runs.
        return Preconditions.checkNotNull(
                            module.provideAdioSdk(applicationProvider.get(), clientProvider.get(), searchProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that only forwards to the constructor, with the same non-null
     * expectations.
     */
    public static Factory<AdioSdk> create(AppModule2 module,
                                      Provider<Application> applicationProvider,
                                      Provider<OkHttpClient> clientProvider,
                                      Provider<SubmitFormUseCase> searchProvider) {
        return new AdioFactory(module, applicationProvider, clientProvider, searchProvider);
    }
}
