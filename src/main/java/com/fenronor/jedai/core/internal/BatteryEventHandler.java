/*
 * Empty EventHandler subtype that TrackingEventDispatcher registers under the BATTERY key.
 */
package com.fenronor.jedai.core.internal;

public final class BatteryEventHandler extends EventHandler {
}
