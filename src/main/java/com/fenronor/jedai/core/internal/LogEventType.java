package com.fenronor.jedai.core.internal;

/**
 * Kinds of the events that the tracking log records and that its parser reads back. {@link LocationEventLogger}
 * starts each line with the kind's name, {@link PlaybackReplayer} rebuilds the event of that kind from it.
 */
public enum LogEventType {
    MOTION,
    LOCATION_STARTED,
    LOCATION_UPDATED,
    ANGLES,
    ACTIVITY,
    WIFI,
    BATTERY,
    SCREEN,
    BLUETOOTH,
    POWER,
    GEOFENCE,
    STEPS,
    NETWORK,
    STATE_CHANGED,
    STATUS_CHANGED,
    LOCATION,
    FUSED_LOCATION,
    SENSOR_SAMPLE,
    VALUE_PAIR,
    TRANSITION,
    EVENT_ID,
    // record kinds of the log parser
    Bluetooth,
    Location,
    SampleMark
}
