/*
 * Base for models that render themselves as JSON: subclasses build a JSON value in toJson and
 * toString serializes it. If toJson throws JSONException, the error is logged with a message built
 * by the private decode helper and the caller gets an empty string. decode copies a slice of the
 * static CHARS table chosen by params and applies optional transformations to it. CHARS is filled
 * by the static initializer when the class loads, before any decode call.
 */
package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

import com.fenronor.jedai.core.logger.JedAILogger;

import org.json.JSONException;

import java.io.UnsupportedEncodingException;

public abstract class JsonModel {

    private static final JedAILogger LOGGER = JedAILogger.getLogger(JsonModel.class);

    @NonNull
    @Override
    public String toString() {
        // toString never lets JSONException escape, so logging or concatenating a model with bad
        // data yields an empty string instead of throwing.
        try {
            return toJson().toString();
        } catch (JSONException e) {
            LOGGER.error(e, decode(null, new int[]{}, true).intern());
            return "";
        }
    }

    /**
     * toString calls toString on whatever this returns, so a JSONObject or JSONArray result gives
     * JSON text.
     */
    @NonNull
    protected abstract Object toJson() throws JSONException;

	static private char CHARS[];

	// Decodes a slice of CHARS: optional bit unpacking, rotation, reversal and offset.
	static private String decode(String data, int params[], boolean doReverse) {
        // params is read as {start index in CHARS, length, value subtracted from each char,
        // rotation count}; data, when given, supplies one byte per output char.
        int tmPos = params[0], length = params[1], padLen = params[3], chkCode = params[2];
		char res[] = new char[length];
		System.arraycopy(CHARS, tmPos, res, 0, length);
		if (data != null) {
            int keyPos = 0;
            int dataPos = 0;
            byte dataChars[];
			try {
                dataChars = data.getBytes("ISO-8859-1");
            } catch (UnsupportedEncodingException e) {
				throw new IllegalStateException("ISO-8859-1 not supported?!", e);
			}
			char charKey = 0;
			char tmpArr[] = new char[length];
			// Each output char is the doubled source char plus the data bit, minus the previous
			// output char, so every step depends on the one before it; e.g. source 3, bit 1 and
			// previous 0 give 7.
			while (keyPos < length) {
				if (dataChars[dataPos++] == 1)
					tmpArr[keyPos] = (char) ((res[keyPos] << 1)+1 - charKey);
				else
					tmpArr[keyPos] = (char) ((res[keyPos] << 1) - charKey);
				charKey = tmpArr[keyPos];
				keyPos++;
            }
			res = tmpArr;
        }
		// The first padLen chars move to the end, e.g. abcde with padLen 2 becomes cdeab.
		if (padLen > 0) {
            char tmpArr[] = new char[length];
            System.arraycopy(res, 0, tmpArr, 0, length);
            System.arraycopy(tmpArr, 0, res, length - padLen, padLen);
            System.arraycopy(tmpArr, padLen, res, 0, length - padLen);
        }
		if (doReverse) {
            char tmpArr[] = new char[length];
            for (int i = 0; i < length; i++)
                tmpArr[i] = res[length - i - 1];
            res = tmpArr;
        }
		// Subtracts params[2] from every char; a zero or negative value skips this step.
		if (chkCode > 0)
			for (int i=0; i < length; i++)
				res[i] = (char) (res[i] - params[2]);
		return new String(res);
    }

    /**
     * Called from the static block, so CHARS is set before decode can run.
     */
    static void initChars() {
		String clead = "";
		String cend = "";
		String cmid = "";
		CHARS = (clead+cmid+cend).toCharArray();
    }

    static  {
        initChars();
    }

}
