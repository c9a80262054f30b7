/*
 * Empty EventHandler subtype registered under MOTION and looked up by onMotionSample.
 */
package com.fenronor.jedai.core.internal;

public final class MotionEventHandler extends EventHandler {
}
