package com.welvenor.android.adio.di;

import com.welvenor.android.adio.common.resources.AnalyticsTracker;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a String preference through provideServerUrlPreference. It takes the preference store
 * and the AnalyticsTracker that settingsProvider yields.
 */
public final class ServerUrlPreferenceFactory implements Factory<com.d.a.a.e_2<String>> {
    private final StorageModule module;
    
    private final Provider<com.d.a.a.f_2> storeProvider;
    
    private final Provider<AnalyticsTracker> settingsProvider;

    public ServerUrlPreferenceFactory(StorageModule module,
                                      Provider<com.d.a.a.f_2> storeProvider,
                                      Provider<AnalyticsTracker> settingsProvider) {  
        assert module != null;
        this.module = module;
        assert storeProvider != null;
        this.storeProvider = storeProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public com.d.a.a.e_2<String> get() {
        // Both providers are resolved before the module method runs. A null result throws
        // NullPointerException with the non-@Nullable message.
        return Preconditions.checkNotNull(
                            module.provideServerUrlPreference(storeProvider.get(), settingsProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<com.d.a.a.e_2<String>> create(StorageModule module,
                                                            Provider<com.d.a.a.f_2> storeProvider,
                                                            Provider<AnalyticsTracker> settingsProvider) {
        return new ServerUrlPreferenceFactory(module, storeProvider, settingsProvider);
    }
}
