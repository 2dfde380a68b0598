/*
 * Supplies a String binding from AppModule2.provideAppIdentifier on each get, with no inputs. A
 * null result throws NullPointerException.
 */
package com.welvenor.android.adio.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringFactory implements Factory<String> {
    private final AppModule2 module;

    public StringFactory(AppModule2 module) {  
        assert module != null;
        this.module = module;
    }

    @Override
    public String get() {
        return Preconditions.checkNotNull(
                            module.provideAppIdentifier(),
                            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(AppModule2 module) {
        return new StringFactory(module);
    }
}
