/*
 * Empty EventHandler subtype that TrackingEventDispatcher registers under the NETWORK key.
 */
package com.fenronor.jedai.core.internal;

public final class NetworkEventHandler extends EventHandler {
}
