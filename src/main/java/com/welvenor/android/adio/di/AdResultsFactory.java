/*
 * Holds two Dagger factories that pass a dependency into a module method and hand back what it
 * builds. The outer factory takes an ObjectMapper from its provider and passes it to
 * DeserializerModule to get an AggregationsDeserializer. The nested factory takes an AdioDatabase
 * and passes it to StorageModule to get a SeenAdsDao. Neither keeps a result, so each get() asks
 * its provider and module again.
 */
package com.welvenor.android.adio.di;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.welvenor.android.adio.browse.adresults.SeenAdsDao;
import com.welvenor.android.adio.database.AdioDatabase;
import com.welvenor.android.adio.browse.adresults.aggregation.AggregationsDeserializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdResultsFactory implements Factory<AggregationsDeserializer> {
  private final DeserializerModule module;
  private final Provider<ObjectMapper> objectMapperProvider;

  public AdResultsFactory(DeserializerModule module, Provider<ObjectMapper> objectMapperProvider) {
    // The asserts only run when assertions are enabled; otherwise a null argument is stored, and
    // the failure shows up as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert objectMapperProvider != null;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public AggregationsDeserializer get() {
    return provideAdResults();
  }

  public AggregationsDeserializer provideAdResults() {
    // A null from the module fails here with a NullPointerException carrying this message, because
    // the binding is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideAggregationsDeserializer(objectMapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AggregationsDeserializer> create(
      DeserializerModule module, Provider<ObjectMapper> objectMapperProvider) {
    return new AdResultsFactory(module, objectMapperProvider);
  }

  public static final class AdresultsFactory implements Factory<SeenAdsDao> {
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
}
