/*
 * Static helpers that insert, look up, update and delete personal POI rows in a SQLite database
 * supplied by the caller. When the database, key or POI argument is missing they return -1, null
 * or false. Rows are matched by POI id together with its id type. All four methods use the same
 * table-name segment, and find, update and delete also share one selection. Every table name,
 * selection and log message comes from decrypt(), which reads the static character table, so the
 * static initializer must fill that table before any method runs.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.contracts.PersonalPoiContract;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class PoiStore2 {

    private static final JedAILogger logger;

    /**
     * Create new POI record
     *
     * @param db  Database
     * @param poi Poi record
     * @return Inserted ID or -1 if something went wrong
     */
    public static long insertPoi(@Nullable final SQLiteDatabase db
            , @Nullable final Poi poi) {

        if (null == db) {
            logger.warning(decrypt('\0', 0, 44).intern());
            return -1;
        }
        if (null == poi) {
            logger.warning(decrypt('\0', 0, 44).intern());
            return -1;
        }

        long id = db.insert(decrypt('\0', 44, 11).intern(), null, poi
                .toContentValues());

        // insert() reports failure as -1. Testing below 1 also rejects 0, so only a positive row
        // id is copied back onto the caller's Poi.
        if (id < 1) {
            logger.warning(decrypt('\0', 55, 59).intern(), poi.getPoiId());
        } else {
            poi.setId(id);
            logger.fine(decrypt('\u3e56', 114, 51).intern(), poi, id);
        }
        return id;
    }

    /**
     * Find POI based on POI ID
     *
     * @param db  Database
     * @param poiId POI identifier
     * @param poiIdType POI identifier type
     * @return Poi object or null  if it cannot be found
     */
    @Nullable
    public static Poi findPoi(@Nullable final SQLiteDatabase db
            , @Nullable final String poiId
            , int poiIdType) {

        if (db == null || TextUtils.isEmpty(poiId)) {
            logger.warning(decrypt('\0', 165, 45).intern());
            return null;
        }

        // The selection takes two arguments, POI id then id type, in that order.
        // Try-with-resources closes the cursor on every exit path.
        try (Cursor cursor = db.query(decrypt('\0', 44, 11).intern(),
                PersonalPoiContract.PROJECTION_ALL, decrypt('\uf588', 210, 27).intern(),
                new String[]{String.valueOf(poiId), String.valueOf(poiIdType)}, null, null, null)){
            if (cursor != null) {
                // Only the first matching row is restored; any further rows with the same id and
                // type are ignored.
                if (cursor.moveToFirst()) {
                    Poi poi = new Poi();
                    poi.restore(cursor);
                    return poi;
                }
            }
            logger.error(decrypt('\uf757', 237, 51).intern(), poiId,
                    poiIdType);
        }
        return null;
    }

    /**
     * Update an existing POI item
     *
     * @param db  Database
     * @param poiId POI identifier
     * @param poiIdType POI type
     * @param poi        POI details to update
     * @return Updated POI details
     */
    @Nullable
    public static Poi updatePoi(@Nullable final SQLiteDatabase db
            , @Nullable final String poiId, int poiIdType
            , @Nullable final Poi poi) {

        if (db == null || TextUtils.isEmpty(poiId) || ((poi) == null)) {
            logger.warning(decrypt('\ua994', 288, 61).intern());
            return null;
        }

        // This lookup makes the method return null for a row that does not exist, before any write
        // happens. It costs one extra query and also supplies the stored row id.
        Poi currentPersonalPoi = findPoi(db, poiId, poiIdType);
        if (currentPersonalPoi == null) {
            return null;
        }

        ContentValues values = poi.toContentValues();
        long affectedRows = db.update(decrypt('\0', 44, 11).intern(), values,
                decrypt('\uf588', 210, 27).intern(),
                new String[]{String.valueOf(poiId),
                        String.valueOf(poiIdType)});

        if (affectedRows == 0) {
            logger.error(decrypt('\uc2a3', 349, 74).intern(), poiId,
                    poiIdType);
            return null;
        }

        // A copy is returned instead of the argument. It carries the values just written but the
        // row id of the previously stored record, so the caller's Poi is left unchanged.
        Poi newPersonalPoi = new Poi(poi.getPoiId(), poi.getName(),
                poi.getRawType(), poi.getSubtype(),
                poi.getType(),
                poi.getCategory(), poi.getExtra(), poi.getLatitude(),
                poi.getLongitude(), poi.getPolygon(),
                poi.getAlgorithmType(), poi.getBrandId(),
                poi.getBrandName());
        newPersonalPoi.setId(currentPersonalPoi.getId());
        logger.fine(decrypt('\u7c05', 423, 58).intern(), poiId,
                newPersonalPoi);
        return newPersonalPoi;
    }

    /**
     * Delete an existing POI item
     *
     * @param db        Database
     * @param poiId     POI identifier
     * @param poiIdType POI type
     * @return true if entry is removed successfully
     */
    public static boolean deletePoi(@Nullable final SQLiteDatabase db
            , @NonNull  final String poiId
            , int poiIdType) {

        if (db == null || TextUtils.isEmpty(poiId)) {
            logger.warning(decrypt('\0', 481, 46).intern());
            return false;
        }
        int deletedRows = db.delete(decrypt('\0', 44, 11).intern(),
                decrypt('\uf588', 210, 27).intern(),
                new String[]{poiId, String.valueOf(poiIdType)});
        // Zero deleted rows still reaches the fine-level log below; only the return value tells
        // the two outcomes apart.
        if (deletedRows == 0) {
            logger.warning(decrypt('\u91d8', 527, 77).intern(), poiId,
                    poiIdType);
        }

        logger.fine(decrypt('\0', 604, 39).intern(), poiId);
        return deletedRows != 0;
    }

    private static char[] table;
    private static long key;

    static {
        // The table is filled here once, before any static method can call decrypt.
        initTable();
        logger = JedAILogger.getLogger(PoiStore2.class);
    }

    // Decodes a string stored in the character table at the given offset
    private static String decrypt(char mask, int offset, int length) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            // Each output char is the table char XORed with index times key and with mask,
            // truncated to 16 bits. At index 0 the key term is 0, so with mask '\0' the first char
            // equals table[offset]. The callers' offset/length pairs run back to back from 0 to
            // 643, the table length.
            chars[index] = (char) (int) (table[offset + index] ^ index * key ^ mask);
        }

        return new String(chars);
    }

    static void initTable() {
        char[] chars = new char[643];
        try {
            // asCharBuffer reads big-endian byte pairs, so the 643 chars need 1286 bytes of
            // ISO-8859-1 data, one byte per source char.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 643);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        table = chars;
        key = 2394418537494124695L;
    }
}
