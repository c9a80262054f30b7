/*
 * Empty EventHandler subtype registered under STATE_CHANGED and looked up by onStateChanged.
 */
package com.fenronor.jedai.core.internal;

public final class StateEventHandler extends EventHandler {
}
