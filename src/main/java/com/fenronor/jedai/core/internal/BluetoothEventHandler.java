/*
 * Empty EventHandler subtype registered under BLUETOOTH and looked up by onBluetoothDevice.
 */
package com.fenronor.jedai.core.internal;

public final class BluetoothEventHandler extends EventHandler {
}
