/*
 * Empty EventHandler subtype that TrackingEventDispatcher registers under the POWER key.
 */
package com.fenronor.jedai.core.internal;

public final class PowerEventHandler extends EventHandler {
}
