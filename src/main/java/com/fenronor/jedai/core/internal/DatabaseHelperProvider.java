package com.fenronor.jedai.core.internal;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Provided by {@link AppComponent} and handed to {@link RealtimeReporter}; no caller uses a member of it.
 */
@Singleton
public class DatabaseHelperProvider {
    @Inject
    public DatabaseHelperProvider() {
    }
}
