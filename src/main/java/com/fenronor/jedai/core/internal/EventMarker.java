/*
 * Marker interface with no methods, implemented by TrackingEventDispatcher.
 */
package com.fenronor.jedai.core.internal;

public interface EventMarker {

}
