package com.fenronor.jedai.core.internal;

import javax.inject.Inject;

/**
 * The {@link LastVisitSource} that {@link ServiceModule} provides; no caller uses a member of it.
 */
public class LastVisitTracker implements LastVisitSource {
    @Inject
    public LastVisitTracker() {
    }
}
