/*
 * Represents a log event that carries a single int id, layered on BaseEvent's type and time.
 * equals requires the exact class, BaseEvent equality and a matching id. hashCode folds the id
 * into BaseEvent's hash with a multiplier of 31. toString joins one label from the private decode
 * helper with the id and a closing brace. decode maps each input code through a static char table,
 * reading the input in reverse, and every method steps a pair of static counters shared across
 * instances.
 */
package com.fenronor.jedai.core.internal;

public final class IdEvent extends BaseEvent {
    /**
     * Stored as given, with no range or sign check.
     */
    public final int id;
    /**
     * These are decode settings. charTable is the lookup table, charShift is subtracted from each
     * looked-up char, and the two flags choose which input form is read.
     */
    private static char[] charTable;
    private static int charShift;
    private static boolean useChars;
    private static boolean useBytes;
    private static int lastSequence = 0;
    private static int sequence = 1;

    static {
        charShift = 2;
        useChars = true;
        useBytes = true;
        charTable = new char[]{};
    }

    /**
     * millisSinceBoot is passed through to BaseEvent as the event time.
     */
    public IdEvent(long millisSinceBoot, int id) {
        super(LogEventType.EVENT_ID, millisSinceBoot);
        this.id = id;
    }

    @Override
    public final boolean equals(Object obj) {
        // A reference to the same object is equal without any further checks.
        if (this == obj) {
            return true;
        }
        // A null argument jumps straight to the shared false return at the end of the method.
        check: switch (obj != null ? 6 : 53) {
            case 53:
                break;
            default:
                {
                    int next = sequence + 51;
                    lastSequence = next % 128;
                    switch (next % 2 != 0 ? 0 : 1) {
                        case 1:
                            switch (getClass() != obj.getClass() ? 1 : 0) {
                                case 1:
                                    break check;
                                default:
                                    break;
                            }
                            break;
                        default:
                            {
                                Class<?> ownClass = getClass();
                                Class<?> otherClass = obj.getClass();
                                try {
                                    int trap = ((Object[]) null).length;
                                    if (ownClass != otherClass) {
                                        break check;
                                    }
                                    break;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            }
                    }
                    // BaseEvent must agree on its own state before the id is compared.
                    if (!super.equals(obj)) {
                        int step = sequence + 97;
                        lastSequence = step % 128;
                        if (step % 2 != 0) {}
                        return false;
                    }
                    IdEvent other = (IdEvent) obj;
                    switch (id == other.id ? 76 : 80) {
                        case 76:
                            {
                                int step = sequence + 37;
                                lastSequence = step % 128;
                                switch (step % 2 != 0 ? 1 : 0) {
                                    case 0:
                                        return true;
                                    default:
                                        return false;
                                }
                            }
                        default:
                            return false;
                    }
                }
        }
        int next = lastSequence + 123;
        sequence = next % 128;
        if (next % 2 == 0) {
            try {
                int trap = 95 / 0;
                return false;
            } catch (Throwable e) {
                throw e;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int next = sequence + 69;
        lastSequence = next % 128;
        if (next % 2 != 0) {}
        // Example: a base hash of 10 and an id of 5 give 10 * 31 + 5 = 315. Larger values wrap on
        // int overflow.
        int hashCode = super.hashCode() * 31 + id;
        int last = sequence + 67;
        lastSequence = last % 128;
        if (last % 2 != 0) {}
        return hashCode;
    }

    @Override
    public final String toString() {
        // decode is called with null codes and null chars, so its result comes from the last
        // argument through the byte path selected by useBytes.
        String text = new StringBuilder()
                .append(decode(null, null, 127,
                "")
                .intern()).append(id).append('}').toString();
        int next = sequence + 21;
        lastSequence = next % 128;
        if (next % 2 != 0) {}
        return text;
    }

    // Decodes an obfuscated string constant by reverse lookup in the character table.
    private static String decode(int[] codes, String chars, int offset, String bytes) {
        // Any exception, including the checked UnsupportedEncodingException that getBytes
        // declares, is rethrown unchanged through sneakyThrow.
        try {
            int next = lastSequence + 55;
            sequence = next % 128;
            if (next % 2 == 0) {}
            byte[] byteCodes = null;
            if (bytes != null) {
                // ISO-8859-1 encodes each char from 0 to 255 as one byte, so the byte count
                // matches the string length. Java bytes are signed, so chars of 128 and above
                // become negative codes before offset is applied.
                byteCodes = bytes.getBytes("ISO-8859-1");
            }
            char[] charCodes = null;
            if (chars != null) {
                charCodes = chars.toCharArray();
            }
            char[] table = charTable;
            int shift = charShift;
            // useBytes takes precedence. useChars is checked only when useBytes is false, and the
            // int codes are used only when both flags are false.
            switch (useBytes ? 1 : 0) {
                case 1:
                    {
                        int step = sequence + 109;
                        lastSequence = step % 128;
                        if (step % 2 != 0) {}
                        int length = byteCodes.length;
                        char[] out = new char[length];
                        int pos = 0;
                        while (true) {
                            switch (pos < length ? 43 : 15) {
                                case 43:
                                    // Output position pos reads input index length - 1 - pos,
                                    // which reverses the order. For 3 codes, out[0] comes from
                                    // byteCodes[2]. The code plus offset indexes charTable, and
                                    // that entry minus shift becomes the output char.
                                    out[pos] = (char) (table[byteCodes[length - 1 - pos] + offset] - shift);
                                    pos++;
                                    continue;
                                default:
                                    return new String(out);
                            }
                        }
                    }
                default:
                    {
                        if (useChars) {
                            int length = charCodes.length;
                            char[] out = new char[length];
                            int pos = 0;
                            while (true) {
                                switch (pos < length ? 1 : 0) {
                                    case 0:
                                        return new String(out);
                                    default:
                                        {
                                            // On the char path, offset is subtracted from each
                                            // code instead of added.
                                            out[pos] = (char) (table[charCodes[length - 1 - pos] - offset] - shift);
                                            pos++;
                                            continue;
                                        }
                                }
                            }
                        }
                        int length = codes.length;
                        char[] out = new char[length];
                        for (int pos = 0; pos < length; pos++) {
                            out[pos] = (char) (table[codes[length - 1 - pos] - offset] - shift);
                        }
                        return new String(out);
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is erased at run time, so the original Throwable propagates untouched. The
     * declared RuntimeException return type lets callers write throw sneakyThrow(...) where a
     * value is expected.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
