package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;

public final class RetryEntry {

    final RetryState state;
    boolean pending;
    int retryCount;
    long timestamp;

    protected RetryEntry(RetryState state) {
        this.state = state;
    }

    public final boolean isActive() {
        return state.active;
    }

    public final boolean isRetryable() {
        return state.retryable;
    }

    public final boolean isDone() {
        return state.done;
    }

    public final boolean isValid() {
        return state.valid;
    }

    public final boolean hasAttempts() {
        return state.attempts > 0;
    }

    @NonNull
    @Override
    public final String toString() {
        return decode('\u0ee5', 0, 6) + state.label + decode('\uabe7', 6, 7) + state.id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof RetryEntry)) {
            return false;
        }
        return hashCode() == obj.hashCode();
    }

    @Override
    public final int hashCode() {
        return getClass().hashCode() + (int) state.id;
    }

    final ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(decode('\ucaa9', 13, 3), state.label);
        values.put(decode('\0', 16, 10), state.firstAttempt);
        values.put(decode('\0', 26, 8), state.lastAttempt);
        values.put(decode('\0', 34, 8), state.attempts);
        values.put(decode('\0', 42, 17), timestamp);
        values.put(decode('\u0117', 59, 7), isValid() ? 1 : 0);
        values.put(decode('\0', 66, 9), isPending() ? 1 : 0);
        values.put(decode('\0', 75, 8), retryCount);
        values.put(decode('\uff7e', 83, 8), state.maxRetries);
        return values;
    }

    static RetryEntry fromCursor(Cursor cursor) {
        RetryState state = new RetryState(cursor);
        RetryEntry entry = new RetryEntry(state);
        entry.timestamp = cursor.getLong(cursor.getColumnIndex(decode('\0', 42, 17)));
        entry.pending = cursor.getLong(cursor.getColumnIndex(decode('\0', 66, 9))) == 1;
        entry.retryCount = cursor.getInt(cursor.getColumnIndex(decode('\0', 75, 8)));
        return entry;
    }

    public final boolean isPending() {
        return pending;
    }

    public final void scheduleNext() {
        if (hasAttempts()) {
            throw new IllegalStateException(decode('\0', 91, 29));
        }
        if (timestamp == 0) {
            throw new IllegalStateException(decode('\0', 120, 39));
        }
        retryCount++;
        // exponential backoff: 2^retryCount minutes after the timestamp
        state.nextAttempt = timestamp + ((long) Math.pow(2, retryCount) * 60 * 1000);
    }

    public static final class RetryState {

        long id = -1;

        String label;
        public boolean retryable;
        public long firstAttempt;
        public long lastAttempt;
        long nextAttempt;
        public long attempts;
        public boolean active = true;
        public boolean done;
        public boolean valid;
        int maxRetries = 5;

        public RetryState(@NonNull String label) {
            this.label = label;
        }

        private RetryState(@NonNull Cursor cursor) {
            this.id = cursor.getLong(cursor.getColumnIndex(decodeBlock(new int[] {}, 3)));
            this.firstAttempt = cursor.getLong(cursor.getColumnIndex(decodeBlock(new int[] {}, 10)));
            this.lastAttempt = cursor.getLong(cursor.getColumnIndex(decodeBlock(new int[] {}, 8)));
            this.attempts = cursor.getLong(cursor.getColumnIndex(decodeBlock(new int[] {}, 8)));
            this.label = cursor.getString(cursor.getColumnIndex(decodeBlock(new int[] {}, 3)));
            this.valid = cursor.getInt(cursor.getColumnIndex(decodeBlock(new int[] {}, 7))) == 1;
            this.maxRetries = cursor.getInt(cursor.getColumnIndex(decodeBlock(new int[] {}, 8)));
        }

        public final RetryEntry toEntry() {
            if (attempts != 0 && nextAttempt != 0) {
                throw new IllegalStateException(decodeBlock(new int[] {}, 41));
            }
            if (valid && retryable) {
                throw new IllegalStateException(decodeBlock(new int[] {}, 42));
            }
            return new RetryEntry(this);
        }
    }

    // Decodes a string stored as pairs of ints, each pair holding four chars run through the block cipher.
    private static String decodeBlock(int[] key, int len) {
        final char[] block = new char[4], output = new char[key.length << 1];
        int[] expan = blockKey.clone();
        for (int i = 0, n = key.length; i < n; i += 2) {
            block[0] = (char) (key[i] >> 16);
            block[1] = (char) (key[i]);
            block[2] = (char) (key[i + 1] >> 16);
            block[3] = (char) (key[i + 1]);

            BlockCipher.transform(block, expan, false);

            output[i << 1] = block[0];
            output[(i << 1) + 1] = block[1];
            output[(i << 1) + 2] = block[2];
            output[(i << 1) + 3] = block[3];
        }
        return new String(output, 0, len);
    }

    private static final long xorKey = -519665366618924366L;
    private static final char[] encodedChars;
    private static final int[] blockKey = {};

    // Decodes a slice of the encoded char table with a position-dependent XOR.
    private static String decode(char key, int offset, int len) {
        final char[] output = new char[len];
        for (int i = 0; i < len; i++) {
            output[i] = (char) (encodedChars[offset + i] ^ i * xorKey ^ key);
        }
        return new String(output);
    }

    static {
        encodedChars = new char[] {};
    }
}
