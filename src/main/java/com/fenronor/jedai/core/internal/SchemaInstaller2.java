/*
 * Builds one SQL statement from fragments passed through decode and from values in
 * JedAITypesToJedAICategoriesMapping.JEDAI_TYPE_TO_JEDAI_CATEGORY, then runs it on the given
 * database. decode permutes the characters with CharPermutation.executeInternal under the static
 * long, then unmasks every character after the first four. Both methods write the shared static
 * field state.
 */
package com.fenronor.jedai.core.internal;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.fenronor.jedai.common.poi.JedAITypesToJedAICategoriesMapping;

public final class SchemaInstaller2 {
    /**
     * Set once in the static initializer; it drives both the permutation and the per-position mask
     * in decode.
     */
    private static long cipherKey;
    private static int seed = 0;
    /**
     * Overwritten with (seed + constant) % 128 on each call; nothing here reassigns seed after its
     * initializer.
     */
    private static int state = 1;

    static {
        cipherKey = 8174540801828807429L;
    }

    public static void onEvent(SQLiteDatabase db) throws SQLException {
        // The statement text is the concatenation of the pieces in exactly this order, and any
        // SQLException from execSQL reaches the caller.
        db.execSQL(new StringBuilder()
                .append(decode("")
                .intern())
                .append(JedAITypesToJedAICategoriesMapping.JEDAI_TYPE_TO_JEDAI_CATEGORY.get(decode("")
                .intern()))
                .append(decode("")
                .intern())
                .append(decode("")
                .intern())
                .append(decode("")
                .intern())
                .append(JedAITypesToJedAICategoriesMapping.JEDAI_TYPE_TO_JEDAI_CATEGORY.get(decode("")
                .intern()))
                .append(decode("")
                .intern())
                .append(decode("").intern())
                .append(decode("")
                .intern())
                .append(decode("")
                .intern())
                .append(decode("")
                .intern())
                .append(decode("")
                .intern())
                .append(decode("")
                .intern())
                .append(decode("")
                .intern())
                .append(decode("")
                .intern())
                .append(decode("")
                .intern())
                .append(decode("")
                .intern())
                .append(decode("").intern())
                .append(decode("")
                .intern()).toString());
        int next = seed + 107;
        state = next % 128;
        if (next % 2 == 0) {}
    }

    // Decodes an encoded string: the first four chars act as key material for the rest.
    private static String decode(String str) {
        Object value = str;
        if (value != null) {
            int next = seed + 15;
            state = next % 128;
            switch (next % 2 == 0 ? 0 : 1) {
                case 0:
                    value = ((String) value).toCharArray();
                    try {
                        ((SchemaInstaller2) null).superHashCode();
                        break;
                    } catch (Throwable e) {
                        throw e;
                    }
                default:
                    value = ((String) value).toCharArray();
                    break;
            }
        }
        char[] input = (char[]) value;
        char[] chars = CharPermutation.executeInternal(cipherKey, input);
        // Positions 0 to 3 are only key material, so unmasking starts at 4 and they are dropped
        // from the result.
        int index = 4;
        int step = seed + 37;
        state = step % 128;
        if (step % 2 == 0) {}
        while (true) {
            switch (index < chars.length ? 4 : 79) {
                case 4:
                    // Worked example: at index 5 the character is XORed with chars[1] and with 1
                    // times cipherKey, and the char cast keeps only the low 16 bits.
                    chars[index] = (char) (int) (chars[index] ^ chars[index % 4] ^ (index - 4) * cipherKey);
                    index++;
                    continue;
                default:
                    // An input of n characters yields n minus 4 characters.
                    return new String(chars, 4, chars.length - 4);
            }
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
