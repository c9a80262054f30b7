/*
 * Empty EventHandler subtype that TrackingEventDispatcher registers under the STEPS key.
 */
package com.fenronor.jedai.core.internal;

public final class StepsEventHandler extends EventHandler {
}
