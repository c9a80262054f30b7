/*
 * Holds an injected Context and AlarmManager plus a logger shared by all instances. The static
 * initializer first sets the key table fields through initKeys and only then creates the logger.
 * decryptString builds text from those static fields and updates the shared counters on each call.
 * decodeString always throws.
 */
package com.fenronor.jedai.core.internal;

import android.app.AlarmManager;
import android.content.Context;

import com.fenronor.jedai.core.logger.JedAILogger;

import javax.inject.Inject;

public class WatchdogAlarm {
    static final JedAILogger logger;

    final Context context;
    final AlarmManager alarmManager;

    /**
     * The injector supplies both collaborators; the constructor only stores them for subclass or
     * package use.
     */
    @Inject
    public WatchdogAlarm(Context context, AlarmManager alarmManager) {
        this.context = context;
        this.alarmManager = alarmManager;
    }

    /**
     * Decodes an obfuscated string from the byte or short key table.
     */
    static String decryptString(short magic, int length, byte key, int index, int extra) {
        StringBuilder builder = new StringBuilder();
        // The requested length is offset by keyStep; only a sum of exactly -1 makes the character
        // count come from the key table instead.
        int count = length + keyStep;
        boolean derived = count == -1;
        if (derived) {
            if (byteKey != null) {
                int step = oddCounter + 49;
                evenCounter = step % 128;
                if (step % 2 != 0) {
                    count = (byte) (byteKey[index % keyOffset] % keyStep);
                } else {
                    count = (byte) (byteKey[index + keyOffset] + keyStep);
                }
            } else {
                count = (short) (shortKey[index + keyOffset] + keyStep);
            }
        }
        if (count > 0) {
            int step = evenCounter + 23;
            oddCounter = step % 128;
            int position = index + count - 2 + keyOffset + (derived ? 1 : 0);
            // The first character is extra plus charBase; each later character adds a value from
            // the table (entry plus magic, XOR key) to the previous one, so characters build on
            // each other.
            char ch = (char) (extra + charBase);
            builder.append(ch);
            step = evenCounter + 5;
            oddCounter = step % 128;
            for (int i = 1; i < count; i++) {
                step = evenCounter + 95;
                oddCounter = step % 128;
                if (byteKey != null) {
                    // position counts down, so the table is read backward from its starting point.
                    ch += (byte) (byteKey[position--] + magic) ^ key;
                } else {
                    ch += (short) (shortKey[position--] + magic) ^ key;
                    step = oddCounter + 43;
                    evenCounter = step % 128;
                }
                builder.append(ch);
            }
        }
        return builder.toString();
    }

    /**
     * Sets every field decryptString reads except shortKey, so it has to run before any decode.
     */
    static void initKeys() {
        keyStep = 110;
        byteKey = new byte[]{};
        charBase = -904616480;
        keyOffset = 2091865711;
    }

    private static int keyOffset;
    private static int keyStep;
    private static int charBase;
    private static byte[] byteKey;
    private static short[] shortKey;
    private static int evenCounter = 0;
    private static int oddCounter;

    static {
        // The counters, then the keys, then the logger, so the key fields exist before the logger
        // is set up.
        oddCounter = 1;
        initKeys();
        logger = JedAILogger.getLogger(WatchdogAlarm.class);
        int step = evenCounter + 57;
        oddCounter = step % 128;
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    public static String decodeString(short magic, int length, byte key, int index, int extra) {
        // Throws UnsupportedOperationException for every argument and returns nothing.
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
