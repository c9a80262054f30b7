/*
 * Reads clusters through a subclass and writes them for one report inside a single SQLite
 * transaction; subclasses supply the reading, the clearing and the per-cluster writes. The public
 * writeClusters gets a writable database and passes it to the private overload. That overload
 * reads clusters before the transaction, then clears existing rows and writes each cluster inside
 * it. Two ContentValues objects are built once and reused for every writeCluster call. Log
 * messages come from decode, which rebuilds text from the static key table filled by the static
 * initializer.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenronor.jedai.core.clustering.Cluster;
import com.fenronor.jedai.core.clustering.Clusters;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

import java.io.UnsupportedEncodingException;

/**
 * Writes clusters to the database within a single transaction.
 */
abstract class ClusterWriter {

    private static final JedAILogger LOGGER = JedAILogger.getLogger(ClusterWriter.class);

    private final JedAIDatabaseHelper databaseHelper;

    protected ClusterWriter(JedAIDatabaseHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
    }

    public boolean writeClusters(int reportId) {
        LOGGER.fine(decode("", new int[]{}, true).intern(), reportId);
        // The cast requires the helper to also be an SQLiteOpenHelper; any other helper throws
        // ClassCastException here.
        SQLiteDatabase db = ((SQLiteOpenHelper) databaseHelper).getWritableDatabase();
        // A null database returns false without calling the overload, so nothing is read or
        // written.
        return db != null && writeClusters(db, reportId);
    }

    private boolean writeClusters(SQLiteDatabase db, int reportId) {
        Clusters clusters = readClusters(db);
        // A null result from readClusters returns before any transaction starts, so existing rows
        // stay untouched.
        if (clusters == null) {
            LOGGER.fine(decode("", new int[]{}, false).intern());
            return false;
        }

        LOGGER.fine(decode("", new int[]{}, true).intern(), clusters.size());
        ContentValues clusterValues = new ContentValues(3);
        // The report id is put once; each cluster's keys are put into the same object later, and
        // each put overwrites that key's previous value.
        clusterValues.put(decode("", new int[]{}, false).intern(), reportId);
        ContentValues clusterResultValues = new ContentValues(2);

        try {
            db.beginTransaction();
            // Clearing happens inside the transaction, so old rows disappear only if the whole
            // write commits.
            clearExisting(db);

            // number of clusters written successfully
            int counter = 0;
            for (Cluster cluster : clusters) {
                // A false result only leaves the cluster uncounted; the transaction still commits,
                // and the counter is used only for logging.
                if (writeCluster(db, clusterValues, clusterResultValues, cluster)) {
                    counter++;
                }
            }

            LOGGER.fine(decode("", new int[]{}, true).intern(), counter);
            // This is skipped if clearing or any write throws, and endTransaction then rolls back
            // everything, including the clear.
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    protected abstract Clusters readClusters(final SQLiteDatabase db);

    protected abstract void clearExisting(final SQLiteDatabase db);

    protected abstract boolean writeCluster(final SQLiteDatabase db,
                                            final ContentValues clusterValues,
                                            final ContentValues clusterResultValues,
                                            Cluster cluster);

    private static char[] key;

    static void initKey() {
        key = new char[]{};
    }

    /**
     * Decodes an obfuscated string from the key table.
     */
    private static String decode(String s, int[] args, boolean reverseRes) {
        byte[] bytes = null;

        if (s != null) {
            try {
                bytes = s.getBytes("");
            } catch (UnsupportedEncodingException e) {
                throw sneakyThrow(e);
            }
        }

        // args must hold four values: key offset, length, amount to subtract from each char, and
        // left-rotation count.
        int keyOffset = args[0];
        int length = args[1];
        int def = args[2];
        int initialDelta = args[3];
        char[] keyCopy = new char[length];
        System.arraycopy(key, keyOffset, keyCopy, 0, length);

        if (bytes != null) {
            char[] result = new char[length];
            char previous = 0;
            for (int i = 0; i < length; i++) {
                // Each char is twice its key char, plus one where the matching byte is 1, minus
                // the previous result, so every char depends on those before it.
                if (bytes[i] == 1) {
                    result[i] = (char) ((keyCopy[i] << 1) + 1
                                        - previous);
                } else {
                    result[i] = (char) ((keyCopy[i] << 1) - previous);
                }
                previous = result[i];
            }
            keyCopy = result;
        }

        if (initialDelta > 0) {
            char[] result = new char[length];
            System.arraycopy(keyCopy, 0, result, 0, length);
            // These two copies rotate left by initialDelta: with length 5 and delta 2, abcde
            // becomes cdeab.
            System.arraycopy(result, 0, keyCopy, length
                                                - initialDelta, initialDelta);
            System.arraycopy(result, initialDelta, keyCopy, 0, length
                                                               - initialDelta);
        }

        // Reversal runs after rotation, so changing the order changes the output.
        if (reverseRes) {
            char[] result = new char[length];
            for (int i = 0; i < length; i++) {
                result[i] = keyCopy[length - i - 1];
            }
            keyCopy = result;
        }

        if (def > 0) {
            for (int i = 0; i < length; i++) {
                keyCopy[i] = (char) (keyCopy[i] - args[2]);
            }
        }

        return new String(keyCopy);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception leave undeclared; the RuntimeException
        // return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

    static {
        // Runs when the class loads, so the key exists before any decode call.
        initKey();
    }
}
