package com.fenronor.jedai.core.internal;

import javax.inject.Inject;

/**
 * Requested by {@link WatchdogSchedulerFactory}, which does not pass it on; no caller uses a member of it.
 */
public class SchedulerDependency {
    @Inject
    public SchedulerDependency() {
    }
}
