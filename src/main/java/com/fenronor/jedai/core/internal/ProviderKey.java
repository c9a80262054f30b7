/*
 * Base event holding an event type and a timestamp, with value equality over those two fields. Its
 * toString builds text from pieces produced by decrypt, which runs pairs of chars through
 * TeaCipher with four static key chars.
 */
package com.fenronor.jedai.core.internal;

public class ProviderKey extends BaseEvent {
    public final LogEventType eventType;
    public final long timestamp;

    /**
     * These four chars are the key handed to TeaCipher.decryptBlock for every block.
     */
    private static char key1 = '\u9129';
    private static char key2 = '\ubab7';
    private static char key3 = '\uc33b';
    private static char key4 = '\u8383';

    public ProviderKey(LogEventType eventType, long timestamp) {
        super(eventType, timestamp);
        this.eventType = eventType;
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is used instead of instanceof, so a ProviderKey never equals a subclass
        // instance with the same fields.
        if (o == null || getClass() != o.getClass()) return false;

        ProviderKey that = (ProviderKey) o;

        if (timestamp != that.timestamp) return false;
        return eventType == that.eventType;
    }

    @Override
    public int hashCode() {
        int result = eventType.hashCode();
        // Folds the long into an int by XORing its high and low halves. For example, timestamp
        // 0x100000002 gives 1 ^ 2 = 3.
        result = 31 * result + (int) (timestamp ^ timestamp >>> 32);
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append(decrypt("").intern())
                .append(eventType)
                .append(decrypt("").intern())
                .append(timestamp)
                .append('}')
                .toString();
    }

    // Decodes an encoded string literal two chars at a time; the first decoded char holds the length.
    private static String decrypt(String encrypted) {
        char[] data = encrypted.toCharArray();
        char[] result = new char[data.length];
        char[] block = new char[2];
        // The input length must be even, since each pass also reads data[i + 1].
        for (int i = 0; i < data.length; i += 2) {
            block[0] = data[i];
            block[1] = data[i + 1];
            TeaCipher.decryptBlock(block, key1, key2, key3, key4);
            result[i] = block[0];
            result[i + 1] = block[1];
        }
        final int length = result[0];
        return new String(result, 1, length);
    }
}
