/*
 * Clusters entities by handing them to a native method and loads the native library lazily on the
 * first call. The load flag is static, so once a load succeeds, every instance skips it. A failed
 * load is logged, and that call returns null. The flag stays false after a failure, so the next
 * call tries to load the library again. A static initializer sets the decoding state once, before
 * decode builds the log message from it.
 */
package com.fenronor.jedai.core.clustering.algorithm;

import com.fenronor.jedai.core.clustering.Clusters;
import com.fenronor.jedai.core.clustering.Entity;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.Collection;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ClusteringAlgorithmImpl implements ClusteringAlgorithm {

    private static final JedAILogger logger = JedAILogger.getLogger(ClusteringAlgorithm.class);

    /**
     * Static and shared by all instances; set only after System.loadLibrary returns without error.
     */
    private static boolean coreLoaded;

    private static char[] decodeTable;
    private static int decodeOffset;
    private static boolean decodeFromChars;
    private static boolean decodeFromBytes;

    /**
     * Runs from the static initializer, so these values are in place before decode can run. With
     * decodeFromBytes true, decode takes its byte branch.
     */
    static void initDecodeTable() {
        decodeOffset = 265;
        decodeFromChars = true;
        decodeFromBytes = true;
        decodeTable = new char[]{};
    }

    /**
     * Implemented in the loaded native library; it receives the entities as a plain Object array.
     */
    private native Clusters getClusters(Object[] entities, double maxDistance);

    @Inject
    public ClusteringAlgorithmImpl() {
    }

    @Override
    public final Clusters cluster(Collection<Entity> entities, double maxDistance) {
        if (!coreLoaded) {
            try {
                System.loadLibrary("core-lib");
                coreLoaded = true;
            } catch (UnsatisfiedLinkError e) {
                // coreLoaded stays false here, so the next cluster call repeats the load attempt.
                logger.error(e, decode(null, null, 127, "").intern());
            }
        }

        // Yields null instead of throwing when the library is unavailable, so callers must handle
        // a null result.
        return coreLoaded ? getClusters(entities.toArray(), maxDistance) : null;

    }

    // Decodes a string kept in encoded form; the flags select which input is read.
    private static String decode(int[] codes, String chars, int shift, String bytes) {
        // Any failure, including the checked UnsupportedEncodingException from getBytes, is passed
        // on unchecked through rethrow.
        try {
            byte[] byteData = bytes != null ? bytes.getBytes("ISO-8859-1") : null;
            char[] charData = chars != null ? chars.toCharArray() : null;
            char[] table = decodeTable;
            int offset = decodeOffset;
            // This branch is tested first, so it wins whenever decodeFromBytes is set, whatever
            // decodeFromChars holds. Input is read back to front, offset by shift into the table,
            // then lowered by offset.
            if (decodeFromBytes) {
                int length = byteData.length;
                char[] result = new char[length];
                for (int i = 0; i < length; i++) {
                    result[i] = (char) (table[byteData[length - 1 - i] + shift] - offset);
                }
                return new String(result);
            }
            if (decodeFromChars) {
                int length = charData.length;
                char[] result = new char[length];
                for (int i = 0; i < length; i++) {
                    // Unlike the byte branch, shift is subtracted from the input value here before
                    // the table lookup.
                    result[i] = (char) (table[charData[length - 1 - i] - shift] - offset);
                }
                return new String(result);
            }
            // Reached only when both flags are false; reads the int codes instead.
            int length = codes.length;
            char[] result = new char[length];
            for (int i = 0; i < length; i++) {
                result[i] = (char) (table[codes[length - 1 - i] - shift] - offset);
            }
            return new String(result);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable escape undeclared. The return type only lets
        // callers write throw rethrow(...).
        throw (T) thrown;
    }

    static {
        initDecodeTable();
    }
}
