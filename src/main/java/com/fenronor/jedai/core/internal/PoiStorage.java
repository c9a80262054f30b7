/*
 * Singleton, built by dependency injection, that holds the POI cache location, the personal POI
 * manager and a provider of POI sources. The storage path is the app cache directory followed by
 * two segments produced by decryptString. decryptString maps index values through the static CHARS
 * table, which the static block fills when the class loads.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.common.poi.PersonalPoiManager;

import java.io.UnsupportedEncodingException;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public final class PoiStorage {

    /**
     * Computed once in the constructor by concatenating the cache directory's File string with two
     * segments; no separator is added between them.
     */
    public final String storagePath;

    public final PersonalPoiManager poiManager;

    /**
     * Injected as a Provider, so no PoiSource is obtained at construction time.
     */
    public final Provider<PoiSource> poiSourceProvider;

    @Inject
    public PoiStorage(Context context, PersonalPoiManager poiManager, Provider<PoiSource> poiSourceProvider) {

        storagePath = context.getCacheDir() + decryptString(null, null, 127, "").intern() + decryptString(null, null, 127,
		"").intern();
        this.poiManager = poiManager;
        this.poiSourceProvider = poiSourceProvider;
    }

	static private char CHARS[];
	static private boolean useIns = true;
	static private boolean useIns2 = true;
	static private int SHIFT = 91;

	// Maps each input value, in reverse order, to a shifted entry of CHARS.
	public static String decryptString(int[] pA, String k, int offset, String data) {
		// The flags pick the input: useIns reads the bytes of data, useIns2 reads the chars of k,
		// and otherwise pA is used; each branch walks its input from the end to the start.
		byte dataChars[] = null;
		try {
			if (data != null) {
                dataChars = data.getBytes("ISO-8859-1");
            }
		} catch (UnsupportedEncodingException e1) {
			throw new IllegalStateException("Illegal char encoding used.", e1);
		}
		char key[] = null;
		if (k != null) {
            key = k.toCharArray();
        }
		if (useIns) {
			char tmpArr[] = new char[dataChars.length];
			for (int i = 0; i < tmpArr.length; i++)
				tmpArr[i] = (char)(CHARS[dataChars[tmpArr.length-i-1]+offset]-SHIFT);
			return new String(tmpArr);
        } else if (useIns2) {
			char tmpArr[] = new char[key.length];
			for (int i = 0; i < tmpArr.length; i++)
				tmpArr[i] = (char)(CHARS[key[tmpArr.length-i-1]-offset]-SHIFT);
			return new String(tmpArr);
        } else {
			char tmpArr[] = new char[pA.length];
			for (int i = 0; i < tmpArr.length; i++)
				tmpArr[i] = (char)(CHARS[pA[tmpArr.length-i-1]-offset]-SHIFT);
			return new String(tmpArr);
		}
	}

	static {
		String clead = "";
		String cend = "";
		String cmid = "";
		CHARS = (clead+cmid+cend).toCharArray();
	}

}
