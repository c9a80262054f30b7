package com.fenronor.jedai.common.stats;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

/**
 * A group of statistics (microsegments) computed from the same data, which an app or the remote configuration can
 * switch on as a whole.
 */
public enum MicrosegmentGroup {
    DRIVING(TimeUnit.HOURS.toMillis(1)),
    RIDES(TimeUnit.HOURS.toMillis(1)),
    STEPS(TimeUnit.HOURS.toMillis(1)),
    TRAVEL(TimeUnit.HOURS.toMillis(1)),
    HIGHER_EDUCATION(TimeUnit.HOURS.toMillis(1)),
    PHYSICAL_ACTIVITY(TimeUnit.HOURS.toMillis(1)),
    SOCIAL_ACTIVITY(TimeUnit.HOURS.toMillis(1)),
    COMMUTE(TimeUnit.HOURS.toMillis(1)),
    BRAND_VISITS(TimeUnit.HOURS.toMillis(1)),
    POI_VISITS(TimeUnit.HOURS.toMillis(1)),
    JEMA(TimeUnit.HOURS.toMillis(1)),
    /** Statistics the app sets itself; they are never computed. */
    USER_DEFINED(0L);

    private final long timeInterval;

    MicrosegmentGroup(long timeInterval) {
        this.timeInterval = timeInterval;
    }

    /** The least age, in milliseconds, of a stored statistic of this group before it is computed again. */
    public long getTimeInterval() {
        return timeInterval;
    }

    /** The statistics of this group. */
    public Collection<Stats.Type> getMicrosegmentTypes() {
        Collection<Stats.Type> types = new ArrayList<>();
        for (Stats.Type type : Stats.Type.values()) {
            if (type.getMicrosegmentGroup() == this) {
                types.add(type);
            }
        }
        return types;
    }

    /** The group of that name (case ignored), or {@code null} when there is none. */
    @Nullable
    public static MicrosegmentGroup getByName(String name) {
        for (MicrosegmentGroup group : values()) {
            if (group.name().equalsIgnoreCase(name)) {
                return group;
            }
        }
        return null;
    }
}
