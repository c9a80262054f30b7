package com.fenronor.jedai.core.internal;

import java.nio.ByteBuffer;
import java.util.HashMap;

final class EncodedStringMap extends HashMap<String, String> {

    private static char[] charTable;
    private static long seed;
    private static int offset = 0;
    private static int step = 1;

    // Loads the packed character table and its decoding seed.
    static {
        try {
            char [] data = new char[14142];
            ByteBuffer.wrap("".getBytes("ISO-8859-1"))
                    .asCharBuffer()
                    .get(data, 0, data.length);

            charTable = data;
            seed = -3207253203137477831L;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
