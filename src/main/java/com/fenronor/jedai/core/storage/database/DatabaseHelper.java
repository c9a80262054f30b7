/*
 * Wraps SQLiteOpenHelper so that subclasses supply arrays of SQL statements to run when the
 * database is created and on any version upgrade. It also exposes database getters that return
 * null instead of throwing. When the database cannot be opened, the safe getters delete the
 * database file so that a later call can recreate it through onCreate; any other failure is only
 * logged. getDatabase and getDatabaseSafe delegate to the writable and readable variants. Log
 * messages are built at runtime by decode, which depends on the static shift value set when the
 * class is initialized.
 */
package com.fenronor.jedai.core.storage.database;

import android.content.Context;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.io.File;

@Keep
public abstract class DatabaseHelper extends SQLiteOpenHelper {

    private final Context appContext;
    private final String[] createSql;
    private final String[] upgradeSql;
    private final String databaseName;
    /**
     * Subtracted from every char in decode; set once by initKey from the static initializer.
     */
    private static int shift;
    static void initKey() {
        shift = 146;
    }

    static {
        initKey();
    }
    private static final JedAILogger LOG = JedAILogger.getLogger(DatabaseHelper.class);

    public DatabaseHelper(Context context, String name, int version, String[] createSql,
                   String[] upgradeSql) {
        super(context, name, null, version);
        this.appContext = context;
        this.databaseName = name;
        this.createSql = createSql;
        this.upgradeSql = upgradeSql;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Null means there is nothing to run; SQLiteOpenHelper still records the new version.
        if (createSql == null) {
            return;
        }
        for (String ddl : createSql) {
            db.execSQL(ddl);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every statement runs whatever oldVersion and newVersion are, so the list must be valid
        // when applied from any earlier version.
        if (upgradeSql == null) {
            return;
        }
        for (String ddl : upgradeSql) {
            db.execSQL(ddl);
        }
    }

    @Keep
    public SQLiteDatabase getReadableDatabaseSafe() {
        try {
            return getReadableDatabase();
        } catch (SQLiteCantOpenDatabaseException e) {
            // Null is still returned after the delete; the next call lets SQLiteOpenHelper create
            // a fresh file and run onCreate.
            deleteDatabaseFile(getDatabasePathString(databaseName));
        } catch (Throwable e) {
            // Any other failure leaves the file in place and only logs it.
            LOG.error(e, decode(31, 239, 27, "", true).intern());
        }
        return null;
    }

    @Nullable
    public final SQLiteDatabase getWritableDatabaseSafe() {
        try {
            return getWritableDatabase();
        } catch (SQLiteCantOpenDatabaseException e) {
            deleteDatabaseFile(getDatabasePathString(databaseName));
        } catch (Throwable e) {
            LOG.error(e, decode(31, 240, 1, "", false).intern());
        }
        return null;
    }

    /**
     * Like getWritableDatabaseSafe, this can return null.
     */
    public final SQLiteDatabase getDatabase() {
        return getWritableDatabaseSafe();
    }

    public final SQLiteDatabase getDatabaseSafe() {
        return getReadableDatabaseSafe();
    }

    protected final String getDatabasePathString(String dbName) {
        return appContext.getDatabasePath(dbName).getAbsolutePath();
    }

    @VisibleForTesting
    private static void deleteDatabaseFile(String path) {
        LOG.error(decode(31, 239, 13, "", true).intern(), path);

        try {
            // Also removes the journal and other side files that SQLite keeps next to the
            // database.
            SQLiteDatabase.deleteDatabase(new File(path));
        } catch (Exception e) {
            LOG.error(e,
                    decode(15, 245, 15, "", false).intern());
        }
    }

    // Shifts each char, rotates the result by thirdArg and reverses it when fourthArg is set.
    private static String decode(int firstArg, int secondArg, int thirdArg, String input, boolean fourthArg) {
        char[] chars = null;
        if (input != null) {
            chars = input.toCharArray();
        }

        // firstArg sets the output length and how many input chars are read. Each char gets
        // secondArg minus shift, wrapping at 16 bits; for example, 239 with shift 146 adds 93.
        final char[] result = new char[firstArg];
        for (int i = 0; i < firstArg; i++) {
            result[i] = (char) (secondArg + chars[i]);
            result[i] -= shift;
        }
        if (thirdArg > 0) {
            char[] reorderedTemporary = new char[firstArg];
            System.arraycopy(result, 0, reorderedTemporary, 0, reorderedTemporary.length);
            // Rotates left by thirdArg: with firstArg 5 and thirdArg 2, abcde becomes cdeab.
            System.arraycopy(reorderedTemporary, 0, result, result.length - thirdArg, thirdArg);
            System.arraycopy(reorderedTemporary, thirdArg, result, 0, result.length - thirdArg);
        }
        if (fourthArg) {
            char[] reverseTemporary = new char[result.length];
            for (int j = 0; j < result.length; j++) {
                reverseTemporary[j] = result[result.length - j - 1];
            }
            return new String(reverseTemporary);
        }
        return new String(result);
    }

}
