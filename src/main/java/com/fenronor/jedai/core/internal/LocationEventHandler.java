/*
 * Empty EventHandler subtype; separate instances are registered under LOCATION_STARTED and
 * LOCATION_UPDATED.
 */
package com.fenronor.jedai.core.internal;

public final class LocationEventHandler extends EventHandler {
}
