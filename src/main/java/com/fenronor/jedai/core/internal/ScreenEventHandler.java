/*
 * Empty EventHandler subtype that TrackingEventDispatcher registers under the SCREEN key.
 */
package com.fenronor.jedai.core.internal;

public final class ScreenEventHandler extends EventHandler {
}
