/*
 * A Cell for time spent at a place. The place name becomes the cell's title, while the type and
 * three numeric values are stored unchanged and appear only in toString, which appends them to
 * Cell's own text.
 */
package com.fenronor.jedai.common.schedule;

/**
 * A cell spent at a place; its title is the place's name.
 */
public class PlaceCell extends Cell {

    private final String placeType;
    private final long placeData;
    private final double placeMetadata;
    private final double placeExtras;

    /**
     * The argument order differs from Cell's: placeName comes second, and the two doubles follow
     * share.
     */
    public PlaceCell(String placeType, String placeName, long placeData, int startTime, int endTime, int share,
            double placeMetadata, double placeExtras) {
        super(placeName, startTime, endTime, share);
        this.placeType = placeType;
        this.placeData = placeData;
        this.placeMetadata = placeMetadata;
        this.placeExtras = placeExtras;
    }

    @Override
    public String toString() {
        return super.toString() + "{placeType=" + placeType + ", placeData=" + placeData + ", placeMetadata="
                + placeMetadata + ", placeExtras=" + placeExtras + "}";
    }
}
