package com.fenronor.jedai.common.schedule;

/**
 * A cell spent at a place; its title is the place's name.
 */
public class PlaceCell extends Cell {

    private final String placeType;
    private final String placeData;
    private final String placeMetadata;
    private final String placeExtras;

    public PlaceCell(String placeType, String placeName, String placeData, int startTime, int endTime, int share,
            String placeMetadata, String placeExtras) {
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
