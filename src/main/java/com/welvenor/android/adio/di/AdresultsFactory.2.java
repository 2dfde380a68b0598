package com.welvenor.android.adio.di;

import com.welvenor.android.adio.browse.adresults.SeenAdsDao;
import com.welvenor.android.adio.database.AdioDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies SeenAdsDao from provideAdResultsDao. AdioDatabase is resolved from databaseProvider on
 * each get(), so the database is obtained before the DAO is built.
 */
public final class AdresultsFactory implements Factory<SeenAdsDao> {
    private final StorageModule module;
    
    private final Provider<AdioDatabase> databaseProvider;

    public AdresultsFactory(StorageModule module, Provider<AdioDatabase> databaseProvider) {  
        assert module != null;
        this.module = module;
        assert databaseProvider != null;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public SeenAdsDao get() {
        return Preconditions.checkNotNull(
                            module.provideAdResultsDao(databaseProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SeenAdsDao> create(StorageModule module,
                                         Provider<AdioDatabase> databaseProvider) {
        return new AdresultsFactory(module, databaseProvider);
    }
}
