/*
 * Opens a named SharedPreferences file in private mode for a Context, logging the file name at the
 * finest level first. The log text comes from decode, which runs the input through CharCodec with
 * a fixed key. It then unmasks every char after the fourth using the first four chars and the key.
 * Static counters are updated on each getPreferences and decode call.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.storage.preferences.ISharedPreferencesFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SharedPreferencesFactoryImpl implements ISharedPreferencesFactory {
    private final static JedAILogger LOGGER;
private static long key;
private static int counter = 0;
private static int counterSeed;

	static {
		counterSeed = 1;
		initKey();
		LOGGER = JedAILogger.getLogger(SharedPreferencesFactoryImpl.class);
		int next = counter + 25;
		counterSeed = next % 128;
		if (next % 2 == 0) {
		}
	}

	@Inject
	public SharedPreferencesFactoryImpl() {
	}

	@Override
	public SharedPreferences getPreferences(final Context context, final String sharedPreferencesFileName) {
		int next = counter + 85;
		counterSeed = next % 128;
		SharedPreferences sp;
		switch (next % 2 == 0 ? 43 : 6) {
			case 43: {
				JedAILogger logger = LOGGER;
				String message = decode("")
            .intern();
				Object[] args = new Object[0];
				args[0] = sharedPreferencesFileName;
				logger.finest(message, args);
				// MODE_PRIVATE limits the file to this app. Within one process, Android returns
				// the same SharedPreferences object for the same name.
				sp = context.getSharedPreferences(sharedPreferencesFileName, Context.MODE_PRIVATE);
				break;
			}
			default:
				LOGGER.finest(decode("")
            .intern(),
			sharedPreferencesFileName);
				sp = context.getSharedPreferences(sharedPreferencesFileName, Context.MODE_PRIVATE);
				break;
		}
		return sp;
	}

	private static String decode(String encoded) {
		Object source = encoded;
		int next = counterSeed + 9;
		counter = next % 128;
		if (next % 2 != 0) {
			int length = ((Object[]) null).length;
		}
		if (source != null) {
			int after = counterSeed + 47;
			counter = after % 128;
			if (after % 2 != 0) {
			}
			source = ((String) source).toCharArray();
		}
		char[] chars = (char[]) source;
		char[] decoded = CharCodec.transform(key, chars);
		// Chars 0 to 3 are the mask and are dropped from the result. An input shorter than four
		// chars makes the String constructor throw.
		int index = 4;
		// The first four chars act as a rolling mask for the rest
		while (index < decoded.length) {
			// The key times the position past the mask is XORed in as well, and the result is
			// narrowed to a char.
			decoded[index] = (char) (int) (decoded[index] ^ decoded[index % 4] ^ (index - 4) * key);
			index++;
		}
		return new String(decoded, 4, decoded.length - 4);
	}

	/**
	 * Sets the key used by decode. The static initializer calls it before any decode can run.
	 */
	static void initKey() {
key = 3113396878431854487L;
	}
}
