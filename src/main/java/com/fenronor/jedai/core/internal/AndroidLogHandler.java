package com.fenronor.jedai.core.internal;

import android.util.Log;

import java.util.logging.Handler;
import java.util.logging.LogRecord;

final class AndroidLogHandler extends Handler {
    private static int counterA = 0;
    private static int counterB = 1;
    private static long multiplier = 2979204833261373063L;
    private static char[] encryptedChars = new char[]{};

    AndroidLogHandler() {
        this.setFormatter(new LogFormatter());
    }

    @Override
    public final void close() {
        int next = counterA + 51;
        counterB = next % 128;
        if (next % 2 == 0) {
        }
    }

    @Override
    public final void flush() {
        int next = counterB + 121;
        counterA = next % 128;
        if (next % 2 != 0) {
        }
    }

    @Override
    public final void publish(LogRecord record) {
        if (!super.isLoggable(record)) {
            return;
        }
        String tag = decrypt('\u0000', 0, 5).intern();

        try {
            // Map java.util.logging level values onto android.util.Log priorities.
            int level = record.getLevel().intValue();
            int priority;
            if (level >= 1000) {
                priority = Log.ERROR;
            } else if (level >= 900) {
                priority = Log.WARN;
            } else if (level < 800) {
                priority = Log.DEBUG;
            } else {
                int state = counterA + 103;
                counterB = state % 128;
                priority = state % 2 == 0 ? Log.WARN : Log.INFO;
            }

            Log.println(priority, tag, this.getFormatter().format(record));
            if (record.getThrown() == null) {
                return;
            }

            int next = counterB + 83;
            counterA = next % 128;
            if (next % 2 != 0) {
            }

            Log.println(priority, tag, Log.getStackTraceString(record.getThrown()));
        } catch (RuntimeException ex) {
            Log.e(decrypt('\u0000', 5, 21).intern(), decrypt('\u0000', 26, 22).intern(), ex);
        }
    }

    private static String decrypt(char mask, int offset, int length) {
        int state = counterB + 119;
        counterA = state % 128;
        if (state % 2 != 0) {
        }

        char[] chars = new char[length];

        for(int i = 0; i < length; ++i) {
            chars[i] = (char)(encryptedChars[offset + i] ^ (long)i * multiplier ^ (long)mask);
        }

        String result = new String(chars);
        int next = counterB + 103;
        counterA = next % 128;
        if (next % 2 != 0) {
            int unused = 6 / 0;
        }
        return result;
    }
}
