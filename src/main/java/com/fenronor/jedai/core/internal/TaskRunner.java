package com.fenronor.jedai.core.internal;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Handed to {@link ServiceStarter} by {@link ServiceStarterFactory}; no caller uses a member of it.
 */
@Singleton
public class TaskRunner {
    @Inject
    public TaskRunner() {
    }
}
