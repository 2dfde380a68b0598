/*
 * Supplies an ObjectMapper that ObjectMapperModule.provideObjectMapper builds from a
 * FormElementDeserializer and an AggregationsDeserializer. get resolves both providers in that
 * order on every call and returns the module's result, throwing NullPointerException if it is
 * null. ObjectMapperFactory, by contrast, takes no deserializers and calls createBaseObjectMapper.
 */
package com.welvenor.android.adio.di;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.welvenor.android.adio.browse.adresults.aggregation.AggregationsDeserializer;
import com.welvenor.android.adio.forms.builder.FormElementDeserializer;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdioObjectMapperFactory implements Factory<ObjectMapper> {
    private final ObjectMapperModule module;
    
    /**
     * Yields the FormElementDeserializer passed first to provideObjectMapper; resolved at each
     * get.
     */
    private final Provider<FormElementDeserializer> adapterProvider;
    
    /**
     * Yields the AggregationsDeserializer passed second to provideObjectMapper.
     */
    private final Provider<AggregationsDeserializer> resultsProvider;

    public AdioObjectMapperFactory(ObjectMapperModule module,
                                   Provider<FormElementDeserializer> adapterProvider,
                                   Provider<AggregationsDeserializer> resultsProvider) {  
        assert module != null;
        this.module = module;
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
        assert resultsProvider != null;
        this.resultsProvider = resultsProvider;
    }

    @Override
    public ObjectMapper get() {
        return Preconditions.checkNotNull(
                            module.provideObjectMapper(adapterProvider.get(), resultsProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ObjectMapper> create(ObjectMapperModule module,
                                                     Provider<FormElementDeserializer> adapterProvider,
                                                     Provider<AggregationsDeserializer> resultsProvider) {
        return new AdioObjectMapperFactory(module, adapterProvider, resultsProvider);
    }
}
