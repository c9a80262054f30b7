/*
 * Represents a network request whose payload lives in a local file. It extends BaseRequest with a
 * file path that toContentValues writes and readFromCursor reads back under the same decoded
 * column name, and onSent removes that file once the request is sent. Column names, the method
 * string and the toString text all come from decode, which depends on keys set by initKeys in the
 * static initializer. The static counter and state fields are shared by every instance, and each
 * overridden method updates state.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;

import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.network.BaseRequest;

import java.io.File;

import org.json.JSONException;

public class FileBackedRequest extends BaseRequest {
    private static char charKey;
    /**
     * Long key XORed into each decoded char; only its low 16 bits survive the cast back to char.
     */
    private static long mask;
    /**
     * Starts at 1 and is reassigned only in readFromCursor, to (state + 123) % 128, so it stays
     * between 0 and 127.
     */
    private static int counter = 1;
    /**
     * Each method sets it to counter plus a per-call constant, mod 128; with counter 1 the static
     * block sets it to 98.
     */
    private static int state = 0;
    private static final JedAILogger logger;
    private static int salt;
    public String filePath;

    static {
        // initKeys comes first because every later decode call reads the keys it sets.
        initKeys();
        logger = JedAILogger.getLogger(FileBackedRequest.class);
        int next = counter + 97;
        state = next % 128;
        if (next % 2 != 0) {
        }
    }

    static void initKeys() {
        salt = 0;
        charKey = 0;
        mask = -7752434538488018151L;
    }

    // Decodes an obfuscated string constant by mixing its chars with a rolling key.
    private static String decode(char keyMask, String keyText, int shift, String data, String stateText) {
        char[] stateChars = stateText != null ? stateText.toCharArray() : null;
        char[] dataChars = null;
        if (data != null) {
            int next = counter + 15;
            state = next % 128;
            dataChars = data.toCharArray();
        }
        char[] keyChars = keyText != null ? keyText.toCharArray() : null;
        char[] key = keyChars.clone();
        char[] mixState = stateChars.clone();
        key[0] = (char) (key[0] ^ keyMask);
        mixState[2] = (char) (mixState[2] + shift);
        int length = dataChars.length;
        char[] result = new char[length];
        int index = 0;
        while (index < length) {
            int next = counter + 55;
            state = next % 128;
            CharMixer.advance(key, mixState, index);
            // Key chars are picked with an offset of three, so index 0 uses key[3], index 1 uses
            // key[0] and index 5 uses key[0]; keyText therefore needs at least four chars.
            // CharMixer.advance is called with key, mixState and the index before each char is
            // mixed.
            result[index] = (char) (dataChars[index] ^ key[(index + 3) % 4] ^ mask ^ salt ^ charKey);
            index++;
        }
        return new String(result);
    }

    /**
     * filePath stays null until readFromCursor sets it, and onSent needs it non-null because File
     * rejects a null path.
     */
    FileBackedRequest() {
    }

    @Override
    public final boolean readFromCursor(Cursor cursor) {
        int next = counter + 107;
        state = next % 128;
        if (next % 2 != 0) {
        }
        // Reads the path from the same decoded column name that toContentValues writes, so a
        // stored request round-trips. The path is set before super.readFromCursor fills the base
        // fields.
        this.filePath = cursor.getString(cursor.getColumnIndex(decode('\u5fa8', "", 0, "", "").intern()));
        boolean result = super.readFromCursor(cursor);
        counter = (state + 123) % 128;
        if (counter % 2 == 0) {
            int failure = 1 / 0;
        }
        return result;
    }

    /**
     * Passes key and flag to BaseRequest unchanged and keeps filePath as given, without checking
     * that the file exists.
     */
    public FileBackedRequest(String key, String filePath, boolean flag) {
        super(key, flag);
        this.filePath = filePath;
    }

    @Override
    public final void onSent() {
        File file = new File(this.filePath);
        boolean delete = false;
        // delete stays false when the file is missing, so a false in the log means the file was
        // absent or could not be deleted.
        switch (file.exists() ? '\'' : '_') {
            case '\'':
                delete = file.delete();
                int next = counter + 55;
                state = next % 128;
        }
        logger.fine(decode('\uc563', "", 0, "", "").intern(), this.filePath, Boolean.valueOf(delete));
        int after = counter + 73;
        state = after % 128;
        if (after % 2 != 0) {
        }
    }

    @Override
    public final ContentValues toContentValues() throws JSONException {
        int next = counter + 115;
        state = next % 128;
        ContentValues values = super.toContentValues();
        // The path is added under the column name that readFromCursor reads, after the base class
        // has filled its own values.
        values.put(decode('\u5fa8', "", 0, "", "").intern(), this.filePath);
        int branch = counter + 101;
        state = branch % 128;
        switch (branch % 2 != 0 ? '1' : 'M') {
            case 'M':
                return values;
            default:
                int length = ((Object[]) null).length;
                return values;
        }
    }

    @Override
    public final String method() {
        int before = counter + 105;
        state = before % 128;
        // intern returns the canonical String instance, so repeated calls yield the same object.
        String intern = decode('\uca49', "", 0, "", "").intern();
        int after = counter + 31;
        state = after % 128;
        return intern;
    }

    @Override
    @NonNull
    public String toString() {
        // The output is a decoded prefix, a second decoded piece, the quoted path, the base class
        // text and a closing brace.
        StringBuffer stringBuffer = new StringBuffer(decode('\ub2cb', "", 0, "", "").intern());
        stringBuffer.append(decode('\0', "", -2019562500, "", "").intern()).append(this.filePath).append('\'');
        stringBuffer.append(super.toString());
        stringBuffer.append('}');
        String text = stringBuffer.toString();
        int next = counter + 99;
        state = next % 128;
        return text;
    }
}
