/*
 * A visit entry of the timeline. The timing fields go to Line, and this class keeps the visit's
 * coordinates, POI id, POI algorithm type and the two strings type and extra, all final. toString
 * appends them after Line's fields.
 */
package com.fenronor.jedai.common.timeline;

/**
 * A visit of a {@link Timeline}, with its place and POI.
 */
public class VisitLine extends Line {

    private final double latitude;
    private final double longitude;
    private final long poiId;
    private final int poiAlgorithmType;
    private final String type;
    private final String extra;

    public VisitLine(long id, long startTimestamp, long startTimestampLocal, long stopTimestamp,
            long stopTimestampLocal, long duration, boolean isOpen, String name, double latitude, double longitude,
            long poiId, int poiAlgorithmType, String type, String extra) {
        super(id, startTimestamp, startTimestampLocal, stopTimestamp, stopTimestampLocal, duration, isOpen, name);
        this.latitude = latitude;
        this.longitude = longitude;
        this.poiId = poiId;
        this.poiAlgorithmType = poiAlgorithmType;
        this.type = type;
        this.extra = extra;
    }

    @Override
    public String toString() {
        // Adds a second brace group after Line's, e.g. VisitLine{id=7, ...,
        // open=false}{latitude=..., longitude=..., ...}.
        return super.toString() + "{latitude=" + latitude + ", longitude=" + longitude + ", poiId=" + poiId
                + ", poiAlgorithmType=" + poiAlgorithmType + ", type=" + type + ", extra=" + extra + "}";
    }
}
