/*
 * A pressure-backed listener source whose sensor handling comes from SensorListenerSource. It adds
 * only a name, which is decoded by looking up offset indices in a static char table. The
 * constructor passes the manager, the pressure source and the handler named "manager" straight to
 * the superclass.
 */
package com.fenronor.jedai.core.internal;

import android.hardware.SensorManager;
import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;

public final class SensorProcessor extends SensorListenerSource {
    private static char[] charTable = new char[]{};
    /**
     * flagA picks the byte-input path and flagB the char-input path; the int-code path runs only
     * when both are false.
     */
    private static boolean flagA = true;
    private static boolean flagB = true;
    private static int keyOffset = 52;
    private static int stateOut = 0;
    private static int stateIn = 1;

    @Inject
    public SensorProcessor(SensorManager sensorManager, PressureSensorSource pressureSensorSource, @Named("manager") Handler handler) {
        super(sensorManager, pressureSensorSource, handler);
    }

    @Override
    public final String getName() {
        int i2 = stateIn + 15;
        stateOut = i2 % 128;
        String name = decrypt(null, null, 127, "").intern();
        int i3 = stateIn + 13;
        stateOut = i3 % 128;
        switch (i3 % 2 != 0 ? 0 : 1) {
            case 1:
                return name;
            default:
                try {
                    int length = ((Object[]) null).length;
                    return name;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    // Decodes reversed indices into the character table.
    private static String decrypt(int[] codes, String str, int base, String data) {
        try {
            // ISO-8859-1 gives one byte per char, but Java bytes are signed, so values from 128 to
            // 255 become negative before base is added: 0xC8 is −56, and with base 127 the index
            // is 71.
            byte[] bytes = data != null ? data.getBytes("ISO-8859-1") : null;
            char[] charArray = str != null ? str.toCharArray() : null;
            if (flagA) {
                int length = bytes.length;
                char[] result = new char[length];
                int index = 0;
                while (index < length) {
                    // Input is read from last to first, so the output is the reversed input mapped
                    // through the table, minus keyOffset.
                    result[index] = (char) (charTable[bytes[length - 1 - index] + base] - keyOffset);
                    index++;
                    int i2 = stateIn + 43;
                    stateOut = i2 % 128;
                }
                return new String(result);
            }
            if (flagB) {
                int length = charArray.length;
                char[] result = new char[length];
                int index = 0;
                while (index < length) {
                    int i3 = stateOut + 119;
                    stateIn = i3 % 128;
                    if (i3 % 2 != 0) {
                        result[index] = (char) (charTable[charArray[length - 1 - index] - base] - keyOffset);
                        index++;
                    } else {
                        result[index] = (char) (charTable[charArray[length >>> 1 << index] * base] - keyOffset);
                        index += 84;
                    }
                }
                return new String(result);
            }
            int length = codes.length;
            char[] result = new char[length];
            int index = 0;
            while (index < length) {
                // Unlike the byte path, this path subtracts base from each code rather than adding
                // it.
                result[index] = (char) (charTable[codes[length - 1 - index] - base] - keyOffset);
                index++;
            }
            return new String(result);
        } catch (Throwable e) {
            // Routes any throwable, including the checked encoding exception, through rethrow so
            // it propagates unchanged without a throws clause.
            throw rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
