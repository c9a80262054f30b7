/*
 * Empty EventHandler subtype that TrackingEventDispatcher registers under the GEOFENCE key.
 */
package com.fenronor.jedai.core.internal;

public final class GeofenceEventHandler extends EventHandler {
}
