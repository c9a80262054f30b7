/*
 * Opens the SDK's SQLite database as a singleton. The static initializer sets the key values and
 * builds the tables and indexes arrays with decrypt. The constructor hands those arrays, a
 * decrypt-built name and version 14 to DatabaseHelper. onCreate and onUpgrade each let the
 * superclass run first and then execute every SCHEMA statement, which adds the location and visit
 * history tables. All key and counter fields are static and shared by every instance and every
 * decrypt call.
 */
package com.fenronor.jedai.core.repository;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fenronor.jedai.core.internal.CharMixer;
import com.fenronor.jedai.core.storage.database.DatabaseHelper;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class JedAIDatabaseHelper extends DatabaseHelper {

    /** The location history that LocationDao reads and writes. */
    public static final String LOCATION_TABLE = "location_history";
    /** The visits that ReportQueue reads and writes. */
    public static final String VISIT_TABLE = "visit_history";
    /**
     * Every statement uses IF NOT EXISTS, so running them on create and again on each upgrade
     * leaves existing tables, rows and the time index as they are.
     */
    private static final String[] SCHEMA = {
            "CREATE TABLE IF NOT EXISTS " + LOCATION_TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "time INTEGER NOT NULL, provider TEXT, latitude REAL NOT NULL, longitude REAL NOT NULL, "
                    + "accuracy REAL, altitude REAL, speed REAL, bearing REAL, fix_time INTEGER)",
            "CREATE INDEX IF NOT EXISTS " + LOCATION_TABLE + "_time ON " + LOCATION_TABLE + " (time)",
            "CREATE TABLE IF NOT EXISTS " + VISIT_TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, poi_id INTEGER, "
                    + "poi_algorithm_type INTEGER, enter_time INTEGER NOT NULL, exit_time INTEGER NOT NULL, "
                    + "enter_time_local INTEGER, exit_time_local INTEGER, latitude REAL, longitude REAL, "
                    + "altitude REAL, accuracy INTEGER, net_country TEXT, sim_country TEXT)"};

    private static final String[] tables;
    private static final String[] indexes;
    private static int mask;
    private static char charKey;
    private static long key;
    private static int counterA = 0;
    private static int counterB;

    static {
        counterB = 1;
        // Must run before the arrays below are built, since decrypt mixes mask, key and charKey
        // into each character.
        initKeys();
        tables = new String[]{decrypt('\ubec5', "", -114861246, "", "").intern(),
                decrypt('\u8c84', "", -1895580511, "", "").intern()};
        // The second and fourth entries repeat the arguments of the two table entries, and the
        // first repeats those of the database name.
        indexes = new String[]{decrypt('\0', "", 0, "", "").intern(),
                decrypt('\ubec5', "", -114861246, "", "").intern(),
                decrypt('\u8d32', "", 0, "", "").intern(),
                decrypt('\u8c84', "", -1895580511, "", "").intern(),
                decrypt('\u4595', "", -258168371, "", "").intern()};
        int step = counterA + 121;
        counterB = step % 128;
        if (step % 2 == 0) {
            int unused = 98 / 0;
        }
    }

    @Inject
    public JedAIDatabaseHelper(Context context) {
        // Raising the version 14 makes onUpgrade run for databases made at a lower version.
        super(context, decrypt('\0', "", 0, "", "").intern(), 14, tables, indexes);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
        for (String ddl : SCHEMA) {
            db.execSQL(ddl);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs the whole SCHEMA whatever oldVersion is; a column added to a CREATE TABLE here
        // reaches only newly created tables, not a table that already exists.
        super.onUpgrade(db, oldVersion, newVersion);
        for (String ddl : SCHEMA) {
            db.execSQL(ddl);
        }
    }

    static void initKeys() {
        mask = 513563691;
        charKey = '\0';
        key = 0L;
    }

    // Decodes an obfuscated string literal.
    private static String decrypt(char keyAXor, String keyA, int keyBOffset, String data, String keyB) {
        int step = counterB + 87;
        counterA = step % 128;
        char[] keyBChars = null;
        if (keyB != null) {
            step = counterB + 101;
            counterA = step % 128;
            keyBChars = keyB.toCharArray();
        }
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] keyAChars = keyA != null ? keyA.toCharArray() : null;

        // The clones keep keyA and keyB unchanged. keyA needs at least four characters and keyB at
        // least three for the steps below. The result has data's length, and the counter updates
        // do not touch the output.
        char[] mixA = keyAChars.clone();
        char[] mixB = keyBChars.clone();

        mixA[0] ^= keyAXor;
        mixB[2] += (char) keyBOffset;

        int length = dataChars.length;
        char[] result = new char[length];

        for (int i = 0; i < length; i++) {
            CharMixer.mix(mixA, mixB, i);

            result[i] = (char) (dataChars[i] ^ mixA[(i + 3) % 4] ^ key ^ mask ^ charKey);
            int flow = counterA + 83;
            counterB = flow % 128;
        }
        return new String(result);
    }
}
