/*
 * Empty EventHandler subtype that TrackingEventDispatcher registers under ANGLES for onAngles.
 */
package com.fenronor.jedai.core.internal;

public final class AnglesEventHandler extends EventHandler {
}
