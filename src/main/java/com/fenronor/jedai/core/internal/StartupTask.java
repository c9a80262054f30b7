package com.fenronor.jedai.core.internal;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Provided by {@link AppComponent} (its only user); no caller uses a member of it.
 */
@Singleton
public class StartupTask {
    @Inject
    public StartupTask() {
    }
}
