/*
 * Empty EventHandler subtype that TrackingEventDispatcher registers under ACTIVITY.
 */
package com.fenronor.jedai.core.internal;

public final class ActivityEventHandler extends EventHandler {
}
