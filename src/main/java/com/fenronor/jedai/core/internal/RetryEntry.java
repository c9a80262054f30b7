/*
 * Represents one schedulable task that is retried on failure. A RetryEntry joins a RetryState,
 * which holds the attempt bookkeeping stored in a database row, with a Spec, which holds the
 * timing and condition settings, and Schedule gives static read access to both. Entries come from
 * Builder, from RetryState.toEntry, or from a Cursor row via fromCursor, and toContentValues
 * writes a row back. Column names are produced at run time by decode or decodeBlock rather than
 * written as literals. Failure handling raises retryCount and sets state.nextAttempt relative to
 * timestamp, which getDelay and Schedule.getDeadline then read.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;

public final class RetryEntry {

    final RetryState state;
    final Spec spec;
    final Schedule schedule;
    /**
     * Set only by fromCursor in this class, and stored back as 1 or 0.
     */
    boolean pending;
    int retryCount;
    /**
     * Base time for every delay computation; scheduleNext refuses to run while it is still 0.
     */
    long timestamp;

    protected RetryEntry(RetryState state) {
        this(state, new Spec(state.label));
    }

    RetryEntry(RetryState state, Spec spec) {
        this.state = state;
        this.spec = spec;
        // Schedule keeps a reference to this entry, so its getters always see current values
        // rather than a snapshot.
        this.schedule = new Schedule(this);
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
        // Equality reduces to hashCode, so any two entries of this class whose ids truncate to the
        // same int compare equal, whatever their other fields.
        return hashCode() == obj.hashCode();
    }

    @Override
    public final int hashCode() {
        // The long id is cast to int, so only its low 32 bits count; a state built from a label
        // keeps id -1.
        return getClass().hashCode() + (int) state.id;
    }

    final ContentValues toContentValues() {
        // Booleans are written as 1 or 0 and the id is not written. Each key here must match the
        // key fromCursor or the RetryState cursor constructor reads for the same field.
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

    /**
     * RetryState reads the shared columns first, and this method then reads the three fields that
     * live only on the entry, using the same decoded keys as toContentValues.
     */
    static RetryEntry fromCursor(Cursor cursor) {
        RetryState state = new RetryState(cursor);
        RetryEntry entry = new RetryEntry(state);
        entry.timestamp = cursor.getLong(cursor.getColumnIndex(decode('\0', 42, 17)));
        // Any stored value other than 1 reads as not pending.
        entry.pending = cursor.getLong(cursor.getColumnIndex(decode('\0', 66, 9))) == 1;
        entry.retryCount = cursor.getInt(cursor.getColumnIndex(decode('\0', 75, 8)));
        return entry;
    }

    public final boolean isPending() {
        return pending;
    }

    public final void scheduleNext() {
        // Only allowed before any attempt is recorded and once timestamp is set; otherwise it
        // throws without changing retryCount.
        if (hasAttempts()) {
            throw new IllegalStateException(decode('\0', 91, 29));
        }
        if (timestamp == 0) {
            throw new IllegalStateException(decode('\0', 120, 39));
        }
        // The count rises before the power is taken, so the first call gives 2 minutes: timestamp
        // + 2 * 60000, which is timestamp + 120000.
        retryCount++;
        // exponential backoff: 2^retryCount minutes after the timestamp
        state.nextAttempt = timestamp + ((long) Math.pow(2, retryCount) * 60 * 1000);
    }

    // A periodic entry runs again each interval instead of being retried.
    public final boolean isReady() {
        return spec.repeating;
    }

    public final boolean isRecurring() {
        return spec.repeating;
    }

    // Counts a failed attempt and moves the next one back by the retry delay, doubled on each failure.
    public final void markFailed() {
        // With no positive retry delay this falls back to scheduleNext, which brings that method's
        // preconditions and minute-based steps.
        if (spec.minDelayMillis <= 0) {
            scheduleNext();
            return;
        }
        retryCount++;
        // For minDelayMillis 1000, the first failure shifts by 0 and gives timestamp + 1000, and
        // the second gives timestamp + 2000.
        state.nextAttempt = timestamp + (spec.minDelayMillis << (retryCount - 1));
    }

    // Time from the entry's timestamp until it is due.
    public final long getDelay() {
        // A nextAttempt of 0 means no retry has been scheduled, so the spec's initial delay is
        // used instead.
        return state.nextAttempt != 0 ? state.nextAttempt - timestamp : spec.initialDelayMillis;
    }

    public final boolean keepsSchedule() {
        return spec.replaceCurrent;
    }

    public final boolean shouldStore() {
        return spec.persisted;
    }

    public final boolean isImmediate() {
        return spec.replaceExisting;
    }

    /**
     * Filled in by Builder; an entry created from a RetryState alone gets a Spec with every
     * numeric field 0 and every flag false.
     */
    static final class Spec {
        final String id;
        long intervalMillis;
        long initialDelayMillis;
        long minDelayMillis;
        long maxDelayMillis;
        long conditions;
        boolean repeating;
        boolean persisted;
        boolean replaceExisting;
        boolean replaceCurrent;

        Spec(String id) {
            this.id = id;
        }
    }

    static final class Schedule {
        private final RetryEntry entry;

        Schedule(RetryEntry entry) {
            this.entry = entry;
        }

        static long getWindow(Schedule schedule) {
            return schedule.entry.spec.intervalMillis;
        }

        static long getGrace(Schedule schedule) {
            // For a Builder-made spec this difference is the interval: retry delay 30000 and
            // interval 600000 give 630000 - 30000 = 600000.
            return schedule.entry.spec.maxDelayMillis - schedule.entry.spec.minDelayMillis;
        }

        static long getConditions(Schedule schedule) {
            return schedule.entry.spec.conditions;
        }

        static long getDeadline(Schedule schedule) {
            // Once a retry is scheduled, this equals state.nextAttempt, because getDelay returns
            // nextAttempt - timestamp.
            return schedule.entry.timestamp + schedule.entry.getDelay();
        }

        static int getMaxAttempts(Schedule schedule) {
            return schedule.entry.state.maxRetries;
        }

        static RetryState getState(Schedule schedule) {
            return schedule.entry.state;
        }
    }

    public static final class Builder {
        private final String id;
        public long intervalMillis;
        public long retryDelayMillis;
        public long maxRetries;
        public boolean requiresNetwork;
        public boolean requiresCharging;
        public boolean persisted;
        public boolean repeating;
        public boolean replaceExisting;
        public boolean replaceCurrent;

        public Builder(@NonNull String id) {
            this.id = id;
        }

        public final RetryEntry build() {
            Spec spec = new Spec(id);
            spec.intervalMillis = intervalMillis;
            // A repeating entry is due at once, while a one-off entry waits one interval first.
            spec.initialDelayMillis = repeating ? 0 : intervalMillis;
            spec.minDelayMillis = retryDelayMillis;
            // Conditions are waited for at most one further interval.
            spec.maxDelayMillis = retryDelayMillis + intervalMillis;
            // Bit 1 stands for network and bit 2 for charging, so requiring both gives 3.
            spec.conditions = (requiresNetwork ? 1 : 0) | (requiresCharging ? 2 : 0);
            spec.repeating = repeating;
            spec.persisted = persisted;
            spec.replaceExisting = replaceExisting;
            spec.replaceCurrent = replaceCurrent;
            RetryState state = new RetryState(id);
            // Zero or negative values keep the default of 5. Larger values are cast to int,
            // keeping only their low 32 bits.
            if (maxRetries > 0) {
                state.maxRetries = (int) maxRetries;
            }
            return new RetryEntry(state, spec);
        }
    }

    public static final class RetryState {

        /**
         * Stays -1 unless loaded from a cursor row.
         */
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

        /**
         * Only the bookkeeping columns are restored; nextAttempt, retryable and done keep their
         * defaults, and active stays true.
         */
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
            // Refuses a state that has both recorded attempts and a scheduled next attempt, or one
            // that is both valid and retryable.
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
        // Each pair of ints yields four chars, so the output holds two chars per input int before
        // being cut to len.
        final char[] block = new char[4], output = new char[key.length << 1];
        // Each call works on a fresh copy of the key table.
        int[] expan = blockKey.clone();
        for (int i = 0, n = key.length; i < n; i += 2) {
            // Each int holds two 16-bit chars: the high half gives the first and the low half the
            // second.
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
            // Only the low 16 bits of i * xorKey survive the cast to char, so the mask changes
            // with each position before the fixed key is applied.
            output[i] = (char) (encodedChars[offset + i] ^ i * xorKey ^ key);
        }
        return new String(output);
    }

    static {
        // Runs during class initialization, before any decode call can read the table.
        encodedChars = new char[] {};
    }
}
