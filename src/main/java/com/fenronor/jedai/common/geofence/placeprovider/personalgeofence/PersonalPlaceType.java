package com.fenronor.jedai.common.geofence.placeprovider.personalgeofence;

/**
 * The personal places a personal place provider can offer.
 */
public enum PersonalPlaceType {
    MY_HOME,
    MY_WORK;

    /**
     * Label of the place.
     */
    public String getValue() {
        return name();
    }
}
