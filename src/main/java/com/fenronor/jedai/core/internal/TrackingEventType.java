package com.fenronor.jedai.core.internal;

/**
 * Kinds of the lines that {@link LocationEventLogger} writes to the tracking log.
 */
public enum TrackingEventType {
    SENSOR_READING,
    VALUE_PAIR,
    BLUETOOTH_DEVICE,
    LOCATION,
    LOCATION_UPDATE,
    TRANSITION,
    EVENT_ID
}
