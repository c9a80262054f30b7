/*
 * Runs a fixed list of SQL statements that are decrypted once, when the class initializes. The
 * static block must set the XOR key before the statements array is built, because static
 * initializers run in textual order. execute then runs each statement in array order.
 */
package com.fenronor.jedai.core.internal;

import android.database.sqlite.SQLiteDatabase;
import com.fenronor.jedai.core.logger.JedAILogger;

public class SchemaInitializer {

    private static long key;

    static {
        initKey();
        JedAILogger.getLogger(SchemaInitializer.class);
    }

    private static final String[] statements = new String[]{
            decrypt("").intern(),
            decrypt("").intern(),
            decrypt("").intern(),
            decrypt("").intern(),
            decrypt("").intern()
    };

    public static void execute(SQLiteDatabase database) {
        String[] strArr = statements;
        int length = strArr.length;
        for (int index = 0; index < length; index++) {
            String sql = strArr[index];
            database.execSQL(sql);
        }
    }

    // The first character of the input seeds the XOR applied to the remaining characters.
    private static String decrypt(String obfuscated) {
        char first;
        char[] dataArray;
        char[] decrypted;
        dataArray = obfuscated.toCharArray();
        first = dataArray[0];
        decrypted = new char[dataArray.length - 1];
        for (int i = 1; i < dataArray.length; i++) {
            // Multiplication binds before XOR, so character i becomes (first * i) ^ dataArray[i],
            // XORed with the key. The int and char casts keep only the key's low 16 bits.
            decrypted[i - 1] = (char) ((int) (key ^ ((long) (first * i ^ dataArray[i]))));
        }
        return new String(decrypted);
    }

    static void initKey() {
        key = -7170854261562356333L;
    }
}
