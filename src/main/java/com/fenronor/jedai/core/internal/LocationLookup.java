package com.fenronor.jedai.core.internal;

import org.jetbrains.annotations.Nullable;

public interface LocationLookup {

    @Nullable
    LocationData getLocation(long timeOfFix, long timeLookedUp);

    @Nullable
    LocationData getNearestLocation(long timeOfFix, long timeLookedUp);
}
