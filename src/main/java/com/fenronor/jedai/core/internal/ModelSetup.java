package com.fenronor.jedai.core.internal;

import javax.inject.Inject;

/**
 * Handed to {@link ModelProcessor} by {@link ModelModule#provideModelProcessor}; no caller uses a member of it.
 */
public class ModelSetup {
    @Inject
    public ModelSetup() {
    }
}
