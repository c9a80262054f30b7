/*
 * Builds, once when the class loads, two arrays of qualified field names for one table. A table
 * name and column names are decoded from a character table, and each public entry combines the
 * table name with one column. initTables has to run first, because decode reads encodedChars and
 * keyMultiplier. FIELD_NAMES holds nine combined names, and EXTENDED_FIELD_NAMES holds ten.
 */
package com.fenronor.jedai.core.internal;

public final class StringConstants3 extends GeofenceVisit {
    public static final String[] FIELD_NAMES;
    public static final String[] EXTENDED_FIELD_NAMES;

    private static char[] encodedChars;
    private static long keyMultiplier;

    static {
        // Has to come before the first decode: until it runs, encodedChars is null and
        // keyMultiplier is zero.
        StringConstants3.initTables();
        // This decoded table name is the prefix of every entry in both public arrays.
        String tableName = decode('\u12f8', 102, 16).intern();

        String[] columnNames = {decode('\u60f7', 0, 6).intern(),
                decode('\0', 6, 16).intern(), decode('\0', 22, 9).intern(),
                decode('\0', 31, 7).intern(),
                decode('\u6c5f', 38, 11).intern(),
                decode('\0', 49, 12).intern(),
                decode('\u1473', 61, 12).intern(),
                decode('\0', 73, 6).intern(),
                decode('\u9b55', 79, 4).intern(),
                decode('\0', 83, 5).intern(),
                decode('\uf735', 88, 3).intern(),
                decode('\ubd79', 91, 7).intern()};
        String[] extendedColumnNames = {decode('\u60f7', 0, 6).intern(),
                decode('\0', 6, 16).intern(), decode('\0', 22, 9).intern(),
                decode('\0', 31, 7).intern(),
                decode('\u6c5f', 38, 11).intern(),
                decode('\0', 49, 12).intern(),
                decode('\u1473', 61, 12).intern(),
                decode('\0', 73, 6).intern(),
                decode('\u9b55', 79, 4).intern(),
                decode('\0', 83, 5).intern(),
                decode('\uf735', 88, 3).intern(),
                decode('\ubd79', 91, 7).intern(),
                decode('\u12af', 98, 4).intern()};

        // Nine names, each the table name combined with a column given by offset, length and key.
        // The columns at offsets 38, 83, 88, 91 and 98 are left out of this array.
        FIELD_NAMES = new String[]{
                TextUtils2.combine(tableName, decode('\u60f7', 0, 6).intern()),
                TextUtils2.combine(tableName, decode('\0', 6, 16).intern()),
                TextUtils2.combine(tableName, decode('\0', 22, 9).intern()),
                TextUtils2.combine(tableName, decode('\0', 31, 7).intern()),
                TextUtils2.combine(tableName, decode('\0', 49, 12).intern()),
                TextUtils2.combine(tableName, decode('\u1473', 61, 12).intern()),
                TextUtils2.combine(tableName, decode('\0', 73, 6).intern()),
                TextUtils2.combine(tableName, decode('\0', 118, 14).intern()),
                TextUtils2.combine(tableName, decode('\uce1f', 132, 18).intern())};

        // The same names as FIELD_NAMES, with the column at offset 98 placed before the last two,
        // ten entries in all.
        EXTENDED_FIELD_NAMES = new String[]{
                TextUtils2.combine(tableName, decode('\u60f7', 0, 6).intern()),
                TextUtils2.combine(tableName, decode('\0', 6, 16).intern()),
                TextUtils2.combine(tableName, decode('\0', 22, 9).intern()),
                TextUtils2.combine(tableName, decode('\0', 31, 7).intern()),
                TextUtils2.combine(tableName, decode('\0', 49, 12).intern()),
                TextUtils2.combine(tableName, decode('\u1473', 61, 12).intern()),
                TextUtils2.combine(tableName, decode('\0', 73, 6).intern()),
                TextUtils2.combine(tableName, decode('\u12af', 98, 4).intern()),
                TextUtils2.combine(tableName, decode('\0', 118, 14).intern()),
                TextUtils2.combine(tableName, decode('\uce1f', 132, 18).intern())};
    }

    // Decodes a string from the encoded character table
    private static String decode(char key, int offset, int length) {
        // offset plus length has to stay within encodedChars, or the loop throws
        // ArrayIndexOutOfBoundsException.
        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            // Each char is the table char XOR i times keyMultiplier XOR key, and the cast keeps
            // only the low 16 bits of the long result. At i = 0 the product is zero, so the first
            // char is just the table char XOR key.
            out[i] = (char) (StringConstants3.encodedChars[offset + i] ^ (i * keyMultiplier) ^ key);
        }
        return new String(out);
    }

    static void initTables() {
        StringConstants3.encodedChars = new char[]{};
        StringConstants3.keyMultiplier = -2250976187463800179L;
    }
}
