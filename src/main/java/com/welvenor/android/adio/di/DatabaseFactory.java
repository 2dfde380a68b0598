/*
 * Supplies AdioDatabase by passing the Context from contextProvider to
 * StorageModule.provideDatabase on every get. The factory keeps no instance, so each get calls the
 * module again. A null result throws NullPointerException.
 */
package com.welvenor.android.adio.di;

import android.content.Context;

import com.welvenor.android.adio.database.AdioDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseFactory implements Factory<AdioDatabase> {
    private final StorageModule module;
    
    /**
     * Resolved at each get rather than at construction.
     */
    private final Provider<Context> contextProvider;

    public DatabaseFactory(StorageModule module, Provider<Context> contextProvider) {  
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public AdioDatabase get() {
        return Preconditions.checkNotNull(
                            module.provideDatabase(contextProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AdioDatabase> create(StorageModule module,
                                           Provider<Context> contextProvider) {
        return new DatabaseFactory(module, contextProvider);
    }
}
