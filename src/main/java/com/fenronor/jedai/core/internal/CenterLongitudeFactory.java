/*
 * Supplies the MultiThreadedEventParser from the Clusters module as a Dagger factory and
 * null-checks it with a message built by decrypt. decrypt starts from one char and adds deltas
 * read backward from the byte table or the short table, with the static biases as fixed offsets.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CenterLongitudeFactory implements Factory<MultiThreadedEventParser> {
    private static int lengthBias = 1;
    private static byte[] encodedBytes = new byte[]{};
    private static short[] encodedShorts;
    private static int charBias = 617771503;
    private static int indexBias = -1860186598;

    private final Clusters module;

    private CenterLongitudeFactory(Clusters clusters) {
        this.module = clusters;
    }

    public static CenterLongitudeFactory create(Clusters clusters) {
        return new CenterLongitudeFactory(clusters);
    }

    @Override
    public final MultiThreadedEventParser get() {
        return Preconditions.checkNotNull(this.module.provideEventParser(),
                decrypt((short) -123, -2, (byte) 0, 1860186598, -617771436).intern());
    }

    // Decodes an obfuscated string from the encoded tables; a length of -1 means
    // the length is read from the table as well.
    private static String decrypt(short offset, int length, byte mask, int index, int first) {
        StringBuilder builder = new StringBuilder();
        // With the arguments used in get, -2 plus lengthBias 1 gives -1, so the length is read
        // from the table.
        int count = length + lengthBias;
        boolean lengthFromTable = count == -1;

        if (lengthFromTable) {
            // The byte table is used whenever it is non-null; the short table is read only
            // otherwise.
            if (encodedBytes != null) {
                count = (byte) (encodedBytes[index + indexBias] + lengthBias);
            } else {
                count = (short) (encodedShorts[index + indexBias] + lengthBias);
            }
        }

        if (count > 0) {
            // Starts at the last entry of the run and walks backward; when the length came from
            // the table, the run sits one further along, past that length entry.
            int position = index + count - 2 + indexBias + (lengthFromTable ? 1 : 0);
            char current = (char) (first + charBias);
            builder.append(current);

            for (int n = 1; n < count; ++n) {
                if (encodedBytes != null) {
                    // Each char is the previous one plus a table delta, so the entries hold
                    // differences rather than chars; the entry plus offset is narrowed to a byte
                    // before the XOR with mask.
                    current += (byte) (encodedBytes[position--] + offset) ^ mask;
                } else {
                    current += (short) (encodedShorts[position--] + offset) ^ mask;
                }

                builder.append(current);
            }
        }

        return builder.toString();
    }
}
