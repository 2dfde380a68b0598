/*
 * Supplies TrustedDomainChecker by calling AppModule2.provideSessionStore on every get(), with no
 * other provider as input.
 */
package com.welvenor.android.bolha.di2;

import com.welvenor.android.bolha.data.policy.TrustedDomainChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataCacheFactory implements Factory<TrustedDomainChecker> {

    private final AppModule2 module;

    public DataCacheFactory(AppModule2 module) {
        this.module = module;
    }

    @Override
    public TrustedDomainChecker get() {
        return provide();
    }

    public TrustedDomainChecker provide() {
        // The module is called anew each time, so any reuse has to come from scoping around this
        // factory. A null result throws NullPointerException.
        return Preconditions.checkNotNull(module.provideSessionStore(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TrustedDomainChecker> create(AppModule2 module) {
        return new DataCacheFactory(module);
    }
}
