/*
 * Supplies an ObjectMapper from ObjectMapperModule.createBaseObjectMapper on each get, with no
 * inputs; unlike AdioObjectMapperFactory it takes no deserializers.
 */
package com.welvenor.android.adio.di;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ObjectMapperFactory implements Factory<ObjectMapper> {
    private final ObjectMapperModule module;

    public ObjectMapperFactory(ObjectMapperModule module) {  
        assert module != null;
        this.module = module;
    }

    @Override
    public ObjectMapper get() {
        return Preconditions.checkNotNull(
                            module.createBaseObjectMapper(),
                            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ObjectMapper> create(ObjectMapperModule module) {
        return new ObjectMapperFactory(module);
    }
}
