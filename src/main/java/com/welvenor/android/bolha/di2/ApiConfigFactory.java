/*
 * Supplies the CategoryPair binding by calling TrackingModule.provideTrackingConfig afresh on each
 * get(), with no input from other providers.
 */
package com.welvenor.android.bolha.di2;

import com.welvenor.android.adio.category.CategoryPair;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiConfigFactory implements Factory<CategoryPair> {

    private final TrackingModule module;

    public ApiConfigFactory(TrackingModule module) {
        this.module = module;
    }

    @Override
    public CategoryPair get() {
        return provide();
    }

    public CategoryPair provide() {
        // A null from the module throws NullPointerException here instead of reaching callers.
        return Preconditions.checkNotNull(module.provideTrackingConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CategoryPair> create(TrackingModule module) {
        return new ApiConfigFactory(module);
    }
}
