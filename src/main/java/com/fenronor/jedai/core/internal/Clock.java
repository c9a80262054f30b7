package com.fenronor.jedai.core.internal;

import javax.inject.Inject;

/**
 * Handed to {@link Processor} by {@link Processor_Factory}; no caller uses a member of it.
 */
public class Clock {
    @Inject
    public Clock() {
    }
}
