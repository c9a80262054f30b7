/*
 * Abstract base with no members; TrackingEventDispatcher types its map values by it.
 */
package com.fenronor.jedai.core.internal;

public abstract class EventHandler {
}
