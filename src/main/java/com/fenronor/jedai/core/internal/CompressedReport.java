package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

import com.fenronor.jedai.core.reporter.Report;

public abstract class CompressedReport extends Report {

    public final boolean mUseGzip;

    private static char[] keyChars;
    private static long keyLong;

    static {
        keyChars = new char[]{};
        keyLong = 8077600289110996337L;
    }

    public CompressedReport(@NonNull final String requestId, final boolean useGzip) {
        super(requestId);
        mUseGzip = useGzip;
        initHeaders();
    }

    private void initHeaders() {
        if (mUseGzip) {
            mHeaders.put(decodeString('\u3858', 0, 16).intern(), decodeString('\u0000', 16, 4).intern());
            mHeaders.put(decodeString('\u0000',20, 12).intern(), decodeString('\ua0c5', 32, 24).intern());
        }
    }

    // XOR-decodes a slice of keyChars
    private static String decodeString(char letter, int index, int cryptLength) {
        char key = letter;
        int start = index;
        int length = cryptLength;
        char[] result = new char[length];
        for (int i = 0; i < length; i++){
            result[i] = (char)(keyChars[start + i] ^ (i * keyLong) ^ key);
        }
        return new String(result);
    }
}
