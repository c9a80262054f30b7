/*
 * Rewrites stored coordinates as packed binary blobs in an SQLite database. rewrite first collects
 * the distinct ids from one table. For each id it reads that id's rows as pairs of doubles and
 * packs them into a byte array. It then writes the array into a column of a row matched by that
 * id. It logs per-id failures without stopping, and always finishes with one SQL statement. Every
 * table name, column name and message comes from decryptString, which needs initKeys to have run
 * first.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class PointBlobRewriter {

    private static final JedAILogger logger;

    private static char[] key;
    private static long seed;

    static {
        initKeys();
        logger = JedAILogger.getLogger(PointBlobRewriter.class);
    }

    /**
     * A null id list and an empty id list lead to the same warning. Either way, the closing
     * statement still runs.
     */
    public static void rewrite(SQLiteDatabase database) {
        ArrayList<Long> ids = queryPointIds(database);
        if (null != ids) {
            if (!ids.isEmpty()) {
                for (long id : ids) {
                    ArrayList<Double> coordinates = queryCoordinates(id, database);
                    if (null != coordinates && !coordinates.isEmpty()) {
                        ContentValues contentValues = new ContentValues();
                        // Each coordinate takes 8 bytes. For example, three rows give six doubles
                        // and a 48-byte blob. ByteBuffer is big-endian by default, and the values
                        // keep the order they were read in, two per row.
                        ByteBuffer buf = ByteBuffer.allocate(coordinates.size() * Double.BYTES);
                        for (Double coord : coordinates) {
                            buf.putDouble(coord);
                        }
                        contentValues.put(decryptString('\u8d02', 269, 7).intern(), buf.array());
                        long result = database.update(decryptString('\u7b8c', 276, 11).intern(), contentValues, decryptString('\uc20d', 287, 5).intern(), new String[]{String.valueOf(id)});
                        // update returns the number of changed rows. Zero means no row matched
                        // this id. That case is logged, and the loop moves on to the next id.
                        if (0 == result) {
                            logger.error(decryptString('\ub04f', 292, 51).intern(), id);
                        }
                        contentValues.clear();
                    } else {
                        // A null or empty coordinate list skips the update for this id.
                        logger.error(decryptString('\0', 42, 51).intern(), id);
                    }
                }
            } else {
                logger.warning(decryptString('\0', 0, 42).intern());
            }
        } else {
            logger.warning(decryptString('\0', 0, 42).intern());
        }
        // This runs after the loop has finished, whether or not any id was processed.
        database.execSQL(decryptString('\u7294', 93, 26).intern());
    }

    private static ArrayList<Long> queryPointIds(SQLiteDatabase database) {
        ArrayList<Long> ids = new ArrayList<>();
        Cursor cursor = null;
        try {
            // This is a distinct query over all columns, grouped by the column that is then read
            // back as the id.
            cursor = database.query(true, decryptString('\0', 119, 5).intern(), null, null, null, decryptString('\u186b', 124, 10).intern(), null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ids.add(cursor.getLong(cursor.getColumnIndex(decryptString('\u186b', 124, 10).intern())));
                }
            } else {
                logger.error(decryptString('\u04ae', 134, 62).intern());
                if (null != cursor) {
                    cursor.close();
                }
                // A null cursor gives null rather than an empty list. rewrite treats the two
                // alike.
                return null;
            }
        } catch (Exception e) {
            // The exception is logged, and the ids gathered before the failure are still returned,
            // so rewrite may process only part of the table.
            logger.error(e, decryptString('\0', 196, 44).intern());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return ids;
    }

    private static ArrayList<Double> queryCoordinates(long id, SQLiteDatabase database) {
        Cursor cursor = null;
        ArrayList<Double> coordinates = new ArrayList<>();
        try {
            String[] outputColumns = {decryptString('\0', 240, 8).intern(), decryptString('\0', 248, 9).intern()};
            // The selection has one placeholder, bound to the id as a string.
            cursor = database.query(decryptString('\0', 119, 5).intern(), outputColumns, decryptString('\uc148', 257, 12).intern(), new String[]{String.valueOf(id)}, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Each row adds exactly two values in a fixed order, so the list length is
                    // always even. A missing column makes getColumnIndexOrThrow throw, which the
                    // catch below logs.
                    coordinates.add(cursor.getDouble(cursor.getColumnIndexOrThrow(decryptString('\0', 240, 8).intern())));
                    coordinates.add(cursor.getDouble(cursor.getColumnIndexOrThrow(decryptString('\0', 248, 9).intern())));
                }
            } else {
                if (null != cursor) {
                    cursor.close();
                }
                return null;
            }
        } catch (Exception e) {
            logger.error(e, decryptString('\0', 196, 44).intern());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return coordinates;
    }

    // Decodes an embedded string from a slice of the key table.
    private static String decryptString(char mask, int offset, int length) {
        char[] decrypted = new char[length];
        for (int i = 0; i < length; i++) {
            decrypted[i] = (char) (key[offset + i] ^ i * seed ^ mask);
        }
        return new String(decrypted);
    }

    /**
     * This is called from the static initializer before the logger is created. It sets both the
     * key table and the seed, which every decryptString call reads.
     */
    static void initKeys() {
        key = new char[]{};
        seed = -190886943785656589L;
    }
}
