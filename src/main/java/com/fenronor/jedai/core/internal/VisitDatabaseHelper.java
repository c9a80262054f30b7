/*
 * Listens to the EventDispatcher, and when a visit ends it asks the algorithm store to write
 * clusters. checkStats and checkConfigs each log a decoded message and return the boolean that
 * writeClusters gives for argument 2 or 3. Visit start and completion do nothing. decode depends
 * on initCipher having set the alphabet and key in the static initializer.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.visit.Visit;
import com.fenronor.jedai.core.logger.JedAILogger;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@Singleton
@SuppressWarnings({"WeakerAccess", "SameParameterValue"})
public class VisitDatabaseHelper implements EventDispatcher.Listener {

    private static char[] cipherChars;
    private static char cipherKey;

    static {
        // Runs before LOG is created and before any decode call, so cipherChars and cipherKey are
        // set first.
        initCipher();
    }

    private final static JedAILogger LOG = JedAILogger.getLogger(VisitDatabaseHelper.class);

    public final EventDispatcher dispatcher;

    private final EntityClusterStore stats;
    private final ClusteringAlgorithmStore configs;


    public VisitDatabaseHelper(EntityClusterStore stats, ClusteringAlgorithmStore configs,
                               EventDispatcher dispatcher) {
        this.stats = stats;
        this.configs = configs;
        this.dispatcher = dispatcher;
    }

    public boolean checkStats() {
        LOG.fine(decode(32, "", (byte) 30).intern());
        return stats.writeClusters(2);
    }

    public boolean checkConfigs() {
        LOG.fine(decode(30, "", (byte) 31).intern());
        return configs.writeClusters(3);
    }

    @Override
    public void onVisitStarted(@NotNull Visit visit) {
    }

    @Override
    public void onVisitEnded(@NotNull Visit visit) {
        // Only the config store is written when a visit ends. Stats are written only through a
        // direct checkStats call.
        checkConfigs();
    }

    @Override
    public void onVisitCompleted(@NotNull Visit visit, @NotNull EventDispatcher.Callback callback) {
    }

    // Decodes an obfuscated string constant using a digraph substitution over the cipher alphabet.
    private static String decode(int length, String toDecode, byte obscureBy) {
        char[] input = toDecode != null ? toDecode.toCharArray() : null;
        char[] alphabet = cipherChars;
        char primary = VisitDatabaseHelper.cipherKey;
        char[] output = new char[length];
        int len = length;
        // With an odd length, the last char has no partner and is only shifted down by obscureBy.
        // The pair loop then covers the even prefix. For example, length 5 decodes chars 0–3 as
        // two pairs and char 4 alone.
        if (len % 2 != 0) {
            len--;
            output[len] = (char) (input[len] - obscureBy);
        }
        if (len > 1) {
            for (int z = 0; z < len; z += 2) {
                char e = input[z];
                char l = input[z + 1];
                // A pair of identical chars skips the grid lookup, and each char is simply shifted
                // down by obscureBy.
                if (e == l) {
                    output[z] = (char) (e - obscureBy);
                    output[z + 1] = (char) (l - obscureBy);
                } else {
                    int row1 = IntMath.row(e, primary);
                    int column1 = IntMath.column(e, primary);
                    int row2 = IntMath.row(l, primary);
                    int column2 = IntMath.column(l, primary);
                    // When both chars share a column, each row is moved by IntMath.shift and the
                    // char is read back from alphabet at the same column.
                    if (column1 == column2) {
                        int shifted1 = IntMath.shift(row1, primary);
                        int shifted2 = IntMath.shift(row2, primary);
                        output[z] = alphabet[IntMath.index(shifted1, column1, primary)];
                        output[z + 1] = alphabet[IntMath.index(shifted2, column2, primary)];
                    } else if (row1 == row2) {
                        int shifted1 = IntMath.shift(column1, primary);
                        int shifted2 = IntMath.shift(column2, primary);
                        output[z] = alphabet[IntMath.index(row1, shifted1, primary)];
                        output[z + 1] = alphabet[IntMath.index(row2, shifted2, primary)];
                    } else {
                        // Otherwise the pair marks the corners of a rectangle: each char keeps its
                        // own row and takes the other char's column.
                        output[z] = alphabet[IntMath.index(row1, column2, primary)];
                        output[z + 1] = alphabet[IntMath.index(row2, column1, primary)];
                    }
                }
            }
        }
        return new String(output);
    }

    static void initCipher() {
        cipherChars = new char[]{};
        VisitDatabaseHelper.cipherKey = (char) 5;
    }

}
