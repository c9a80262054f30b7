/*
 * Empty EventHandler subtype that TrackingEventDispatcher registers under the WIFI key.
 */
package com.fenronor.jedai.core.internal;

public final class WifiEventHandler extends EventHandler {
}
