/*
 * Receives Bluetooth intents through its IntentHandler and pulls a device and two integers out of
 * the extras. It reports them to the inherited trackingListener, then posts the same intent to
 * every registered handler. The extra keys are rebuilt at call time by decode from the static
 * table and key, and getListener hands the IntentHandler to the base class.
 */
package com.fenronor.jedai.core.internal;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import java.nio.charset.Charset;
import java.util.Iterator;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class BluetoothSource extends ListenerRegistry2 {

    /**
     * Shared state read by decode: the lookup table, the value subtracted from each table entry,
     * and two flags choosing which input form is decoded.
     */
    private static char[] decodeTable = new char[]{};
    private static int decodeKey = 298;
    private static boolean decodeFromChars = true;
    private static boolean decodeFromBytes = true;

    @Override
    public final Object getListener() {
        return intentHandler;
    }

    @Inject
    public BluetoothSource(TrackingListener trackingListener) {
        super(trackingListener);
    }

    public final IntentHandler intentHandler = new IntentHandler() {
        @Override
        public final void handle(final Intent intent) {
            // An intent without an action is dropped before anything is reported or forwarded.
            if (intent == null) return;
            if (intent.getAction() == null) return;

            // Each extra key comes from decode and is interned; missing int extras read as
            // Integer.MIN_VALUE, and the device is null when absent.
            final BluetoothDevice device = intent.getParcelableExtra(decode(null, null, 127, "").intern());
            int eventType = intent.getIntExtra(decode(null, null, 127, "").intern(), Integer.MIN_VALUE);
            int deviceType = intent.getIntExtra(decode(null, null, 127, "").intern(), Integer.MIN_VALUE);

            // The tracking listener is called synchronously, before any handler sees the intent.
            trackingListener.onBluetoothDevice(
                    device, eventType, deviceType);


            for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                final PrioritizedHandler handler = (PrioritizedHandler) iterator.next();
                // Delivery is posted, not direct, so each listener runs later on its own handler;
                // a registered listener that is not an IntentHandler fails with ClassCastException
                // inside the posted task.
                handler.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((IntentHandler) handler.listener).handle(intent);
                    }
                });
            }


        }
    };

    // restores a string from the encoded table
    private static String decode(int[] codes, String chars, int offset, String bytes) {
        byte[] byteCodes = bytes != null ? bytes.getBytes(Charset.forName("ISO-8859-1")) : null;
        char[] charCodes = chars != null ? chars.toCharArray() : null;
        char[] table = decodeTable;
        int key = decodeKey;
        // The byte branch wins whenever decodeFromBytes is set, so chars and codes are then
        // ignored; input is read from last element to first, so for a three-element input
        // result[0] comes from the last one.
        if (decodeFromBytes) {
            int length = byteCodes.length;
            char[] result = new char[length];
            for (int i = 0; i < length; i++) {
                // Each char is the table entry at byte plus offset, minus key, while the other
                // branches subtract offset instead; Java bytes are signed, so a byte above 127
                // indexes below offset.
                result[i] = (char) (table[byteCodes[length - 1 - i] + offset] - key);
            }
            return new String(result);
        }
        if (decodeFromChars) {
            int length = charCodes.length;
            char[] result = new char[length];
            for (int i = 0; i < length; i++) {
                result[i] = (char) (table[charCodes[length - 1 - i] - offset] - key);
            }
            return new String(result);
        }
        int length = codes.length;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (table[codes[length - 1 - i] - offset] - key);
        }
        return new String(result);
    }


}
