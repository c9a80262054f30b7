package com.fenronor.jedai.core.internal;

import android.location.Location;
import android.util.Pair;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The fixes (time, location) of one stretch of ground movement for {@link VisitDetector}: a fix joins it while the
 * speed from the fix before stays below 180 km/h, the speed from which {@link VisitDetector} takes a move for a
 * flight.
 */
public final class SegmentBuffer {

    /** The fixes of the stretch, oldest first. */
    public final List<Pair<Long, Location>> points = new ArrayList<>();

    public SegmentBuffer(Pair<Long, Location> first, byte mode) {
        points.add(first);
    }

    /** Drops the fix of the given time. */
    public void removePoint(Long time) {
        Iterator<Pair<Long, Location>> it = points.iterator();
        while (it.hasNext()) {
            if (it.next().first.equals(time)) {
                it.remove();
            }
        }
    }

    /** Adds the fix if it was reached at ground speed (km/h); returns whether it was added. */
    public boolean tryAdd(Pair<Long, Location> point, double speed) {
        if (speed >= 180.0d) {
            return false;
        }
        points.add(point);
        return true;
    }

    /** Whether more than one fix bears the stretch out. */
    public boolean isSignificant() {
        return points.size() > 1;
    }

    @Nullable
    public Pair<Long, Location> lastPoint() {
        return points.isEmpty() ? null : points.get(points.size() - 1);
    }
}
