package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.io.UnsupportedEncodingException;

/**
 * Abstract base class for components implementing {@link LocationSource3} that are only started
 * or stopped when they are available on the system, logging the outcome.
 */
public abstract class BaseEventHandler implements LocationSource3 {
    @Override
    public boolean start(Matcher matcher) {
        if (!isAvailable()) {
            logger.info(decodeString("", new int[]{}, true).intern(), getName(),
                    decodeString("", new int[]{}, true).intern());
            return false;
        }
        logger.info(decodeString("", new int[]{}, false).intern(), getName(), matcher);
        return true;
    }

    @Override
    public boolean stop() {
        if (!isAvailable()) {
            logger.info(decodeString("", new int[]{}, true).intern(), getName());
            return false;
        }
        logger.info(decodeString("", new int[]{}, false).intern(), getName());
        return true;
    }
    private static final JedAILogger logger;


    /**
     * static initializer block builds the array for decoding
     */
    static {
        initDecodeTable();
        logger = JedAILogger.getLogger(BaseEventHandler.class.getName());
    }

    /**
     * characters the encoded strings are read from
     */
    private static char[] decodeTable;

    /**
     * fill the decoding array
     */
    static void initDecodeTable() {
        decodeTable = new char[]{};
    }

    /**
     * Decodes an obfuscated string constant.
     * @param encoded bit flags applied to the characters, or null
     * @param params start in the table, length, key and shift
     * @param reversed whether the result is reversed
     * @return the decoded string
     */
    private static String decodeString(String encoded, int[] params, boolean reversed) {
        try {
            byte[] data = encoded != null ? encoded.getBytes("") : null;
            int start = params[0];
            int length = params[1];
            int key = params[2];
            int shift = params[3];

            char[] input = new char[length];
            System.arraycopy(decodeTable, start, input, 0, length);

            if (data != null) {
                char[] compute = new char[length];

                char last = 0;
                for (int j = 0; j < length; j++) {
                    if (data[j] == 1) {
                        compute[j] = (char) ((input[j] << 1) + 1 - last);
                    } else {
                        compute[j] = (char) ((input[j] << 1) - last);
                    }
                    last = compute[j];
                }

                // save the result for further steps
                input = compute;
            }

            // rotate left by the shift
            if (shift > 0) {
                char[] shifted = new char[length];
                System.arraycopy(input, 0, shifted, 0, length);

                // first to the end
                System.arraycopy(shifted, 0, input, length - shift, shift);
                // second to the begin
                System.arraycopy(shifted, shift, input, 0, length - shift);
            }

            // reverse if needed
            if (reversed) {
                char[] rev = new char[length];
                for (int j = 0; j < length; j++) {
                    rev[j] = input[length - j - 1];
                }

                // save the result for further steps
                input = rev;
            }

            // subtract the key
            if (key > 0) {
                for (int j = 0; j < length; j++) {
                    input[j] -= key;
                }
            }

            return new String(input);
        } catch (UnsupportedEncodingException e) {
            throw BaseEventHandler.<RuntimeException>sneakyThrow(e);
        }
    }

    /**
     * Rethrows the given throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
