/*
 * A BaseReportTask whose start and stop each write an info line with the task's intervalMillis
 * through a class-wide JedAILogger. The message texts come from decryptString, which unpacks int
 * words into chars and runs them through BlockCipher with a clone of the static keyTable. The
 * static initializer fills keyTable before anything can decode.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import javax.inject.Named;

public class LoggingTask extends BaseReportTask {
    private static int[] keyTable;
    private static int stateA;
    private static int stateB;
    private static final com.fenronor.jedai.core.logger.JedAILogger LOGGER;

    static {
        stateA = 0;
        stateB = 1;
        // This must run before any decryptString call, because decoding clones keyTable.
        initKeyTable();
        LOGGER = com.fenronor.jedai.core.logger.JedAILogger.getLogger(LoggingTask.class);
        int next = stateB + 89;
        stateA = next % 128;
        if (next % 2 != 0) {
        }
    }

    /**
     * The handler, the callbacks and the delay all go straight to BaseReportTask, which supplies
     * the intervalMillis read in start and stop.
     */
    public LoggingTask(@Named("main") Handler handler, ReportCanceller callBacks, long delay) {
        super(handler, callBacks, delay);
    }

    @Override
    public final void start() {
        int next = stateB + 53;
        stateA = next % 128;
        if (next % 2 != 0) {
            String message = decryptString(new int[]{}, 60).intern();
            Object[] args = new Object[1];
            args[1] = Long.valueOf(this.intervalMillis);
            LOGGER.info(message, args);
        } else {
            // The interval is boxed and passed as the only format argument to the logger.
            LOGGER.info(decryptString(new int[]{}, 41).intern(), Long.valueOf(this.intervalMillis));
        }
        int after = stateB + 5;
        stateA = after % 128;
        if (after % 2 != 0) {
        }
    }

    @Override
    public final void stop() {
        int next = stateB + 27;
        stateA = next % 128;
        if (next % 2 != 0) {
            String message = decryptString(new int[]{}, 57).intern();
            Object[] args = new Object[1];
            args[1] = Long.valueOf(this.intervalMillis);
            LOGGER.info(message, args);
        } else {
            LOGGER.info(decryptString(new int[]{}, 40).intern(), Long.valueOf(this.intervalMillis));
        }
    }

    // Decodes an obfuscated string constant with the block cipher.
    private static String decryptString(int[] words, int length) {
        int next = stateA + 111;
        stateB = next % 128;
        if (next % 2 == 0) {
        }
        char[] block = new char[4];
        // Two chars come from each int word. Words are read in pairs, so the input length must be
        // even, and length may be at most twice the word count.
        char[] chars = new char[(words.length << 1)];
        int[] key = keyTable.clone();
        int i = 0;
        while (i < words.length) {
            int step = stateA + 47;
            stateB = step % 128;
            if (step % 2 == 0) {
            }
            block[0] = (char) (words[i] >> 16);
            block[1] = (char) words[i];
            block[2] = (char) (words[i + 1] >> 16);
            block[3] = (char) words[i + 1];
            // The block is read back after the transform, so the transformed chars are what get
            // copied into the output.
            BlockCipher.transform(block, key, false);
            chars[i << 1] = block[0];
            chars[(i << 1) + 1] = block[1];
            chars[(i << 1) + 2] = block[2];
            chars[(i << 1) + 3] = block[3];
            i += 2;
        }
        String str = new String(chars, 0, length);
        int after = stateA + 21;
        stateB = after % 128;
        if (after % 2 == 0) {
            int failure = ((Object[]) null).length;
        }
        return str;
    }

    /**
     * This replaces keyTable. Later decryptString calls clone whatever table this leaves.
     */
    static void initKeyTable() {
        keyTable = new int[]{};
    }
}
