package com.fenronor.jedai.common.visit;

import androidx.annotation.Nullable;

import com.fenronor.jedai.common.JedAIEvent;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.poi.Point;

/**
 * The enter (type 1) or exit (type 2) of a visit, or a change of its POI (type 512).
 */
public class VisitEvent extends JedAIEvent {

    private final long visitId;
    @Nullable
    private final Poi poi;

    public VisitEvent(long visitId, long timestamp, @Nullable Point location, @Nullable Poi poi, long type) {
        super(type, timestamp, location);
        this.visitId = visitId;
        this.poi = poi;
    }

    public long getVisitId() {
        return visitId;
    }

    @Override
    public String toString() {
        return super.toString() + "{visitId=" + visitId + ", poi=" + poi + "}";
    }
}
