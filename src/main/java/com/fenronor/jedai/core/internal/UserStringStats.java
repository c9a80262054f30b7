package com.fenronor.jedai.core.internal;

import javax.inject.Inject;

/**
 * Handed to {@link Stats} by {@link StatsFactory}; no caller uses a member of it.
 */
public class UserStringStats {
    @Inject
    public UserStringStats() {
    }
}
