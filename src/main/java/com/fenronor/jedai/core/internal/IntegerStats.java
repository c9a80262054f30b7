package com.fenronor.jedai.core.internal;

import dagger.Module;
import dagger.Provides;

@Module
public final class IntegerStats {

    /**
     * Provides {@link StringStats} backed by {@link MicrosegmentGroups}.
     */
    @Provides
    public final StringStats provideStringStats(MicrosegmentGroups groups) {
        return groups;
    }
}
