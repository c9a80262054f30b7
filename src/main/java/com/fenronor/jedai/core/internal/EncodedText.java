package com.fenronor.jedai.core.internal;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

public final class EncodedText implements Serializable {

    long id;
    String text;
    String label;

    private static int flowCounter = 0;
    private static int flowState = 1;
    private static char[] charTable;

    static {
        charTable = new char[]{};
    }

    public EncodedText(long id, String text, String label) {
        this.id = id;
        this.text = text;
        this.label = label;
    }

    public EncodedText() {}

    // Rebuilds a string from a slice of the character table: optional bit flags,
    // rotation, reversal and a constant shift, as selected by the parameters.
    static String decrypt(String bits, int[] params, boolean reverse) {
        String str = bits;
        int[] args = params;
        boolean reverseOrder = reverse;
        flowState = (flowCounter + 95) % 128;
        int offset = args[0];
        int length = args[1];
        int prefix = args[2];
        int suffix = args[3];

        byte[] data = str != null ? str.getBytes(StandardCharsets.ISO_8859_1) : null;
        char[] charTable = EncodedText.charTable;
        char[] buf = new char[length];
        System.arraycopy(charTable, offset, buf, 0, length);

        switch (data != null ? 16 : 84) {
            case 16:
                char[] baseBuf = new char[length];
                char previousChar = 0;
                for (int i = 0; i < length; ++i) {
                    if (data[i] == 1) {
                        baseBuf[i] = (char)(1 + (buf[i] << 1) - previousChar);
                    } else {
                        baseBuf[i] = (char)((buf[i] << 1) - previousChar);
                        flowState = (flowCounter + 25) % 128;
                        int temp = (flowCounter + 25) % 2 == 0 ? 5 * 4 : 2 % 2;
                    }

                    previousChar = baseBuf[i];
                }

                buf = baseBuf;
                break;
            default:
                break;
        }

        switch (suffix > 0 ? 0 : -1) {
            case 0:
                char[] shiftBuf = new char[length];
                System.arraycopy(buf, 0, shiftBuf, 0, length);
                System.arraycopy(shiftBuf, 0, buf, length - suffix, suffix);
                System.arraycopy(shiftBuf, suffix, buf, 0, length - suffix);
                break;
            default:
                break;
        }

        if (reverseOrder) {
            flowState = (flowCounter + 91) % 128;

            char[] reversedBuf = new char[length];
            for (int i = 0; i < length; ++i) {
                reversedBuf[i] = buf[length - i - 1];
            }

            buf = reversedBuf;
        }

        switch (prefix > 0 ? 72 : 23) {
            case 72:
                for (int i = 0; i < length; ++i) {
                    buf[i] -= params[2];
                }
                break;
            default:
                break;
        }

        return new String(buf);
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    public static String decode(String bits, int[] params, boolean reverse) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
