/*
 * Keeps a stored activity history in step with lists of visits. For each visit it either inserts
 * the visit's own record when no matching row exists, or reads back the stored activities in the
 * visit's time range; it also deletes rows by id or by a time range. Every public method first
 * gets a database from the injected helper, cast to DatabaseHelper, and logs and stops when none
 * is returned. Table names, selection clauses and log texts come from decryptString at run time,
 * which needs the key table that the static initializer sets up. Inserts and deletes go through
 * ActivityHistoryDao.
 */
package com.fenronor.jedai.core.internal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.activity.Activity;
import com.fenronor.jedai.common.contracts.ActivityHistoryContract;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;
import com.fenronor.jedai.core.storage.database.DatabaseHelper;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Under javax.inject scoping the injector hands out one shared instance, so the class keeps no
 * per-call state beyond the injected helper.
 */
@Singleton
public class VisitActivityProcessorImpl implements VisitActivityProcessor {

    /**
     * Shared by every decryptString call, which works on a clone of it and leaves this array
     * unchanged.
     */
    private static int[] keyTable;

    static {
        // Runs when the class is initialised, before any instance method can call decryptString.
        initKeyTable();
    }

    private static final JedAILogger LOG = JedAILogger.getLogger(VisitActivityProcessorImpl.class);
    private final JedAIDatabaseHelper jedAIDatabaseHelper;

    @Inject
    public VisitActivityProcessorImpl(JedAIDatabaseHelper jedAIDatabaseHelper) {
        // The helper must also be a DatabaseHelper, because every method casts it to reach
        // getReadableDatabaseSafe; any other implementation fails with a ClassCastException.
        this.jedAIDatabaseHelper = jedAIDatabaseHelper;
    }

    /**
     * Find activities crossing visited locations and store related data
     *
     * @param visits list of visits to process
     */
    @Override
    public final void onEvent(@NonNull List<CurrentVisit> visits) {
        // A null result means no database is available; the method then logs and returns without
        // touching any visit.
        SQLiteDatabase db = ((DatabaseHelper) jedAIDatabaseHelper).getReadableDatabaseSafe();

        if (db == null) {
            LOG.error(decryptString(new int[] {1300788756, 2081853174, -629906069, 346898736, -700763168, 1892523565, 575325215, 29972161, 1156063872, 2049266269, -155497091, 520135259, -1193845979, -277280533, -188223133, 1108829681, 21775515, -1446643722, -164617962, 1971564766, 964901017, -571062264}, 42).intern());
            return;
        }

        // Built once and reused for every visit. The clause must hold one placeholder per entry of
        // selectionArgs below, in the same order.
        String selection = decryptString(new int[] {-175283447, 883205293, -777740780, -1160302676, 1031620270, -1483409274, 1058058387, 2047897249, -1254313876, -1088823123, 1669574923, 1850918461, 1038375292, -1911350989, 1031620270, -1483409274, 1058058387, 2047897249, -1254313876, -1088823123, -253504812, -1992842715, 1737838653, 14308559, 189531241, 1822955317, -1053667018, -2132240879, -1948498515, 1459787150, -546201934, 2091905007, -689411769, 1367790626, -379535109, -424883781, 1135371321, 1776164557, 1155576776, 1729768768, 325848734, -1850854334, -1525599905, -623571784, 227491272, -433674744, -1684135431, -1516956135, 1095623458, -2111129708, -698624425, -2000109732, 325848734, -1850854334, -1525599905, -623571784, 1858470078, 470116019, 1181292239, 2086613001, 205396129, 736153953, 1058058387, 2047897249}, 128).intern();

        for (CurrentVisit visitCrossed : visits) {
            // CurrentVisit can be assigned to ActivityRecord, so the visit itself is both the
            // source of the query values and the record that gets inserted.
            final ActivityRecord activityRecord = visitCrossed;
            // Two fixed values come first, then the visit's start and stop timestamps and its
            // start and stop location ids, six arguments in all.
            String[] selectionArgs = {
                "4",
                "32",
                String.valueOf(activityRecord.getStartTimestamp()),
                String.valueOf(activityRecord.getStopTimestamp()),
                String.valueOf(activityRecord.getStartLocationId()),
                String.valueOf(activityRecord.getStopLocationId())
            };

            // try-with-resources closes each visit's cursor before the loop moves on, so at most
            // one cursor is open at a time.
            try (Cursor c = db.query(
                decryptString(new int[] {-175283447, 883205293, -777740780, -1160302676}, 8).intern(),
                ActivityHistoryContract.PROJECTION_ALL, selection, selectionArgs, null, null, null, null)) {
                //only update activity if there no already existing event for it
                if (c == null || c.getCount() <= 0 || !c.moveToFirst()) {
                    // Reached when the cursor is null, has no rows, or cannot move to its first
                    // row; any existing match skips the insert for that visit.
                    ActivityHistoryDao.insert(db, activityRecord);
                }
            }
        }

    }

    /**
     * Get the stored activities matching the time range of each visit
     *
     * @param visits list of visits to process
     */
    @Override
    public final Set<Activity> getActivities(@NonNull List<CurrentVisit> visits) {

        SQLiteDatabase db = ((DatabaseHelper) jedAIDatabaseHelper).getReadableDatabaseSafe();

        if (db == null) {
            LOG.error(decryptString(new int[] {1300788756, 2081853174, -1675999617, -1006109368, -590980253, -2078037481, 240133360, -490103376, 575325215, 29972161, 1156063872, 2049266269, -155497091, 520135259, -1193845979, -277280533, -188223133, 1108829681, 21775515, -1446643722, -164617962, 1971564766, 964901017, -571062264}, 46).intern());
            // Callers get null rather than an empty set when the database is missing, and must
            // tell the two cases apart.
            return null;
        }

        // The visit's start and stop timestamps fill the placeholders three times over, so the
        // clause must hold six placeholders in that pairing.
        String selection = decryptString(new int[] {-1436875577, 634283505, 1737838653, 14308559, 189531241, 1822955317, -1053667018, -2132240879, -7285397, -540407647, -1254313876, -1088823123, -253504812, -1992842715, 1737838653, 14308559, 189531241, 1822955317, -1053667018, -2132240879, -593572184, 1457025294, -937095515, 1015780374, -252751106, 192512519, -999039705, 1772072815, -363898349, -1897434330, 665707116, 1703998710, 842459744, -161245318, 325848734, -1850854334, -1525599905, -623571784, 238385200, 320546046, 189531241, 1822955317, -1053667018, -2132240879, -593572184, 1457025294, -937095515, 1015780374, -252751106, 192512519, 202420330, 2039940783, -379535109, -424883781, 1135371321, 1776164557, -566327412, 1029335997, 328332528, -929936778, -588259659, -1768139141, -999039705, 1772072815, -363898349, -1897434330, 665707116, 1703998710, 842459744, -161245318, -568590321, -997148402}, 143).intern();

        // A HashSet merges activities matched by several visits, but only as far as Activity's
        // equals and hashCode treat them as equal.
        Set<Activity> activities = new HashSet<>();
        for (CurrentVisit visitCrossed : visits) {
            final ActivityRecord activityRecord = visitCrossed;
            String visitStartms  = String.valueOf(activityRecord.getStartTimestamp());
            String visitStopms   = String.valueOf(activityRecord.getStopTimestamp());
            String[] selectionArgs = {
                visitStartms, visitStopms, visitStartms, visitStopms, visitStartms, visitStopms
            };
            try (Cursor c = db.query(
                decryptString(new int[] {-175283447, 883205293, -777740780, -1160302676}, 8).intern(),
                ActivityHistoryContract.PROJECTION_ALL, selection, selectionArgs, null, null, null)) {
                // A null cursor or one with no rows adds nothing for that visit, and the loop
                // carries on with the next one.
                if (c != null) {
                    if (c.getCount() > 0 && c.moveToFirst()) {
                        do {
                            // Each row gets its own new ActivityRecord, filled from the cursor's
                            // current row by restore, so no object is shared between set entries.
                            Activity activity = new ActivityRecord();
                            activity.restore(c);
                            activities.add(activity);
                        } while (c.moveToNext());
                    }
                }
            }
        }
        return activities;
    }

    /**
     * Delete the given activities
     *
     * @param activities the set of activities to delete from internal storage
     */
    @Override
    public final void deleteActivities(@NonNull Set<Activity> activities) {
        SQLiteDatabase db = ((DatabaseHelper) jedAIDatabaseHelper).getReadableDatabaseSafe();

        if (db == null) {
            LOG.error(decryptString(new int[] {1300788756, 2081853174, 586929622, -434828747, 283741398, 2089523652, 1043934860, 761526256, -1951826486, -1529687505, 1846975650, -2111969224, -1622601139, 1428799175, -270315246, 370480943, -1085262, 865737277, -265369477, 2047370632, -173926914, 1975660667, -898415490, -634105316, 901146257, 390437685}, 51).intern());
            return;
        }

        // Sized to the set, so a set of three activities gives three ids; an empty set passes an
        // empty array to deleteByIds.
        long[] ids = new long[activities.size()];
        int idx = 0;
        for(Iterator<Activity> iter = activities.iterator(); iter.hasNext(); ) {
            Activity activity = iter.next();
            ids[idx++] = activity.getId();
        }
        ActivityHistoryDao.deleteByIds(db, ids);
    }

    @Override
    public final void deleteActivitiesBetween(long startMs, long stopMs) {
        SQLiteDatabase db = ((DatabaseHelper) jedAIDatabaseHelper).getReadableDatabaseSafe();

        if (db == null) {
            LOG.error(decryptString(new int[] {1300788756, 2081853174, -1675999617, -1006109368, -590980253, -2078037481, 240133360, -490103376, 575325215, 29972161, 1156063872, 2049266269, -155497091, 520135259, -1193845979, -277280533, -188223133, 1108829681, 21775515, -1446643722, -164617962, 1971564766, 964901017, -571062264}, 46).intern());
            return;
        }
        String selection = decryptString(new int[] {-175283447, 883205293, -777740780, -1160302676, 1031620270, -1483409274, 1058058387, 2047897249, -1254313876, -1088823123, 1669574923, 1850918461, 1038375292, -1911350989, 1031620270, -1483409274, 1058058387, 2047897249, -1254313876, -1088823123, -1503140904, -1331931958, 202420330, 2039940783, -379535109, -424883781, 1135371321, 1776164557, -1613213205, -1668125469, 328332528, -929936778, -588259659, -1768139141, 202420330, 2039940783, -379535109, -424883781, 1135371321, 1776164557, -566327412, 1029335997, 612634385, -1962355284, 528114079, 1206842115, -581212675, 825796122, -2048965560, 153279505, -1893558082, 1368009105, 979020994, -1747480697, -1948498515, 1459787150, -546201934, 2091905007, -689411769, 1367790626, -379535109, -424883781, 1135371321, 1776164557, -566327412, 1029335997, 612634385, -1962355284, 528114079, 1206842115, -1436875577, 634283505, 1737838653, 14308559, 189531241, 1822955317, -1053667018, -2132240879, -593572184, 1457025294, -1254313876, -1088823123, -121145850, 703889637, -2048965560, 153279505, -1893558082, 1368009105, 979020994, -1747480697, -1948498515, 1459787150, 543655277, 1726906172}, 186).intern();

        // Eight arguments: the same two fixed values that onEvent uses, then the start and stop of
        // the range repeated three times.
        String[] selectionArgs = {
            "4",
            "32",

            String.valueOf(startMs),
            String.valueOf(stopMs),

            String.valueOf(startMs),
            String.valueOf(stopMs),

            String.valueOf(startMs),
            String.valueOf(stopMs)
        };

        // Assigned only in the branch that found rows; the other branch returns, so ids is always
        // set before the delete below.
        long[] ids;

        // The projection holds a single column, which is read as a long at index 0 in the loop
        // below.
        try (Cursor c = db.query(
            decryptString(new int[] {-175283447, 883205293, -777740780, -1160302676}, 8).intern(),
            new String[] {
                decryptString(new int[] {308193062, -1278875332}, 3).intern()},
            selection, selectionArgs, null, null, null)) {

            // With no cursor or no matching rows the method logs and returns, so deleteByIds is
            // never called with an empty array here.
            if (c != null && c.getCount() > 0) {
                ids = new long[c.getCount()];

                int idx = 0;
                // A new cursor sits before its first row, so the first moveToNext lands on row
                // one; two rows fill ids[0] and ids[1].
                while(c.moveToNext()) {
                    ids[idx++] = c.getLong(0);
                }
            } else {
                LOG.error(decryptString(new int[] {-170467407, -2040587561, 1386836780, -135597704, 108887441, 1123139366, 1792872647, 1492174014, 575325215, 29972161, 1156063872, 2049266269, -155497091, 520135259, -150378779, -14317683}, 31).intern());
                return;
            }
        }

        // the cursor is closed before the matching rows are deleted
        ActivityHistoryDao.deleteByIds(db, ids);

    }

    // decodes pairs of ints into four chars each and keeps the first 'length' chars
    private static String decryptString(int[] data, int length) {
        // Four chars are decoded at a time, the two 16-bit halves of each of the two ints in a
        // pair.
        char[] block = new char[4];
        // Two chars per input int; four ints give eight chars, and the calls that pass length 8
        // keep all of them. data.length must be even, or data[pos + 1] goes out of bounds.
        char[] chars = new char[data.length << 1];
        // Each call works on its own copy, so nothing transformBlock does with its key argument
        // can reach the shared table.
        int[] key = keyTable.clone();
        int pos = 0;
        while (pos < data.length) {
            // The right shift takes the high 16 bits and the char cast drops the rest; the next
            // line keeps the low 16 bits.
            block[0] = (char) (data[pos] >> 16);
            block[1] = (char) data[pos];
            block[2] = (char) (data[pos + 1] >> 16);
            block[3] = (char) data[pos + 1];
            BlockCipher.transformBlock(block, key, false);
            chars[pos << 1] = block[0];
            chars[(pos << 1) + 1] = block[1];
            chars[(pos << 1) + 2] = block[2];
            chars[(pos << 1) + 3] = block[3];
            pos += 2;
        }
        // length must not exceed twice data.length, or the String constructor throws; characters
        // beyond length are dropped.
        return new String(chars, 0, length);
    }

    /**
     * Allocates the 18-entry table that decryptString clones on every call. It must run before the
     * first decryptString call, which the static block guarantees.
     */
    static void initKeyTable() {
        // placeholder key table
        keyTable = new int[18];
    }
}
