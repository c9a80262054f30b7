/*
 * A Dagger factory that returns the StatsRecordQuery from CoreModule.provideAvgStatsRecordQuery,
 * rejecting a null result with a message built by decryptString. decryptString rebuilds a string
 * by starting from one base char and adding a table entry per step, reading the table backward.
 * The static offsets are added to its arguments before use.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StatsRecordQueryFactory implements Factory<StatsRecordQuery> {
    private static int lengthOffset = 32;
    private static byte[] keyBytes = {};
    private static short[] keyShorts;
    private static int charOffset = 874326362;
    private static int indexOffset = -538178839;

    private final CoreModule source;

    private StatsRecordQueryFactory(CoreModule source) {
        this.source = source;
    }

    public static StatsRecordQueryFactory create(CoreModule source) {
        return new StatsRecordQueryFactory(source);
    }

    @Override
    public final StatsRecordQuery get() {
        // The module is called on every get(); the factory keeps no result.
        return Preconditions.checkNotNull(this.source.provideAvgStatsRecordQuery(), decryptString((short) 6, 24, (byte) 0, 538178839, -874326295).intern());
    }

    // Decodes an obfuscated string constant from the key table.
    private static String decryptString(short offset, int length, byte mask, int index, int charBase) {
        StringBuilder builder = new StringBuilder();
        int count = length + lengthOffset;
        // The length is read from the table only when length plus lengthOffset equals -1.
        boolean countFromTable = count == -1;
        if (countFromTable) {
            if (keyBytes != null) {
                // The byte table is used whenever it is non-null; the short table is the fallback.
                count = (byte) (keyBytes[index + indexOffset] + lengthOffset);
            } else {
                count = (short) (keyShorts[index + indexOffset] + lengthOffset);
            }
        }
        // A count of zero or less yields an empty string.
        if (count > 0) {
            // The walk runs backward from the last entry. Example with base index b and a count of
            // 3 not read from the table: entries b+1 then b are read. When the count came from the
            // table, the extra 1 skips the length entry at b.
            int position = index + count - 2 + indexOffset + (countFromTable ? 1 : 0);
            // The first char comes from charBase alone and uses no table entry, so count chars
            // need only count-1 reads.
            char current = (char) (charBase + charOffset);
            builder.append(current);
            for (int i = 1; i < count; i++) {
                if (keyBytes != null) {
                    // Each new char is the previous char plus the adjusted entry XOR mask. The sum
                    // wraps within the 16-bit char range.
                    current += (byte) (keyBytes[position--] + offset) ^ mask;
                } else {
                    current += (short) (keyShorts[position--] + offset) ^ mask;
                }
                builder.append(current);
            }
        }
        return builder.toString();
    }
}
