/*
 * Empty EventHandler subtype registered under STATUS_CHANGED and looked up by onStatusChanged.
 */
package com.fenronor.jedai.core.internal;

public final class StatusEventHandler extends EventHandler {
}
