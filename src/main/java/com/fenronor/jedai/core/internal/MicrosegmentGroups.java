package com.fenronor.jedai.core.internal;

import javax.inject.Inject;

/**
 * What {@link IntegerStats} provides as {@link StringStats}; no caller uses a member of it.
 */
public class MicrosegmentGroups implements StringStats {
    @Inject
    public MicrosegmentGroups() {
    }
}
