/*
 * Binds BrowseHolder without a scope, so each request builds a new instance.
 */
package com.welvenor.android.adio.browse;

import dagger.Module;
import dagger.Provides;

@Module
public class BrowseModule {

    @Provides
    public BrowseHolder provideBrowseHolder() {
        return new BrowseHolder();
    }
}
