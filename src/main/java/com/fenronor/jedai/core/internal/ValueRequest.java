/*
 * A BaseRequest carrying one string value, which is written to and read back from a database row
 * under a column key produced by decode, alongside the superclass's own fields. The HTTP method
 * name returned by method() comes from decode as well.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.Cursor;

import com.fenronor.jedai.core.network.BaseRequest;

import org.json.JSONException;

public final class ValueRequest extends BaseRequest {

    public String value;

    private static char[] encodedChars = new char[]{};
    private static long xorKey = 7367818594023220969L;

    @SuppressWarnings("unused")
    public ValueRequest() {
        super();
    }

    public ValueRequest(String callID) {
        super(callID);
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public boolean readFromCursor(Cursor cursor) {
        // The field is filled before delegating, so the superclass alone decides the boolean
        // result.
        this.value = cursor.getString(cursor.getColumnIndex(decode('\0', 0, 4).intern()));
        return super.readFromCursor(cursor);
    }

    @Override
    public String method() {
        return decode('\u1686', 4, 4).intern();
    }

    @Override
    public ContentValues toContentValues() throws JSONException {
        ContentValues contentValues = super.toContentValues();
        // Uses the same decode arguments as readFromCursor, so the key written here is the one
        // read back.
        contentValues.put(decode('\0', 0, 4).intern(), value);
        return contentValues;
    }

    @Override
    public void onSent() {

    }

    // Decodes an obfuscated string stored in the encoded character table.
    private static String decode(char key, int offset, int length) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            // The long product i * xorKey is XORed with the table char and key, then cast to char,
            // which keeps only the low 16 bits.
            result[i] = (char) (int) (encodedChars[offset + i] ^ i * xorKey ^ key);
        }
        return new String(result);
    }
}
