/*
 * Serializes a SearchResult as one JSON object on the given Writer. It writes a fixed long 2, then
 * has the result's ReportJsonWriter emit either its empty or its full form depending on the global
 * privacy flag. After that come an optional category, the title, and numeric and label fields read
 * from this adapter's own public fields rather than from the value. Every key name is rebuilt by
 * decrypt from this class's char table.
 */
package com.fenronor.jedai.core.internal;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;

public final class SearchResultAdapter extends BaseJsonAdapter {

    @Override
    public final void write(Writer out, SearchResult value) throws IOException {
        // The JsonWriter wraps out but is never closed here, so the caller keeps ownership of the
        // Writer.
        JsonWriter writer = new JsonWriter(out);
        writer.beginObject();
        writer.name(decrypt(108, 11, '\u7905').intern()).value(2L);

        ReportJsonWriter reportJson = value.clusterData;
        // Global privacy selects writeEmpty over writeAll; either one writes into the same open
        // object before the remaining fields are added.
        if (reportJson.privacyChecker.isGlobalPrivacy()) {
            reportJson.writeEmpty(writer);
        } else {
            reportJson.writeAll(writer);
        }


        String str;
        // A null category omits the key entirely instead of writing a JSON null.
        if ((str = value.category) != null) {
            writer.name(decrypt(119, 7, '\u58c1').intern()).value(str);
        }

        writer.name(decrypt(126, 4, '\0').intern()).value(value.title);
        writer.name(decrypt(0, 12, '\0').intern()).value(startTime);
        writer.name(decrypt(12, 17, '\0').intern()).value(endTime);
        // RoundedNumber pairs each value with a digit count and is passed to JsonWriter.value as a
        // Number; most measures use six digits, and confidence uses two.
        writer.name(decrypt(29, 8, '\u7377').intern()).value(new RoundedNumber(score, 6));
        writer.name(decrypt(37, 9, '\0').intern()).value(new RoundedNumber(distance, 6));
        writer.name(decrypt(46, 8, '\0').intern()).value(new RoundedNumber(confidence, 2));
        writer.name(decrypt(54, 8, '\ufb24').intern()).value(new RoundedNumber(weight, 6));
        writer.name(decrypt(62, 5, '\u675f').intern()).value(new RoundedNumber(speed, 6));
        writer.name(decrypt(67, 7, '\0').intern()).value(new RoundedNumber(accuracy, 6));
        writer.name(decrypt(74, 8, '\ucefd').intern()).value(label);
        // count and type default to -1, so an adapter whose fields were never set writes -1 for
        // both rather than omitting them.
        writer.name(decrypt(130, 5, '\0').intern()).value(count);
        writer.name(decrypt(82, 9, '\u8e6b').intern()).value(new RoundedNumber(duration, 6));
        writer.name(decrypt(91, 17, '\u8a29').intern()).value(type);

        writer.endObject();
    }

    // Decodes a string from the obfuscated character table.
    public static String decrypt(int offset, int length, char mask) {
        char[] decryptedSymbols = new char[length];

        for (int i = 0; i < length; ++i) {
            decryptedSymbols[i] = (char) (strings[offset + i] ^ key * i ^ mask);
        }

        return new String(decryptedSymbols);
    }

    private static char[] strings = new char[]{};
    private static long key = -8676554283008780704L;



    /**
     * These values live on the adapter rather than on SearchResult, so every result written
     * through one instance carries the same values until they are reassigned.
     */
    public long startTime = 0L, endTime = 0L;
    public double score = 0.0, distance = 0.0, confidence = 0.0;
    public float weight = 0.0f, speed = 0.0f, accuracy = 0.0f;
    public String label = null;
    public int count = -1, type = -1;
    public double duration = 0.0;

}
