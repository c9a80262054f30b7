/*
 * Maps a file name to the File that an Android Context uses for its private stream files, logging
 * the name at info level first. The static resolve method does all the work; the injectable
 * constructor only lets the class be provided as a singleton. Log messages come from decode, which
 * copies a slice of a shared character table and can then transform it by running differences,
 * rotation, reversal and a shift. The static counter fields are rewritten by both resolve and
 * decode.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import androidx.annotation.Nullable;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * This class provides methods to obtain File objects for internal files.
 */
@Singleton
public class InternalFileResolver {
	private static final JedAILogger LOGGER;
	/**
	 * Source characters for decode. It is set by initTable, which the static block runs before
	 * anything can call decode.
	 */
	private static char[] charTable;
	private static int counter;
	private static int counterSeed;

	static {
		counter = 0;
		counterSeed = 1;
		initTable();
		LOGGER = JedAILogger.getLogger(InternalFileResolver.class);
		int next = counterSeed + 91;
		counter = next % 128;
		if (next % 2 != 0) {
		}
	}

	@Inject
	public InternalFileResolver() {
	}

	/**
	 * Returns a File object for the given file name.
	 * @param context the application context
	 * @param fileName the file name
	 * @return file object
	 */
	@Nullable
	public static File resolve(final Context context, final String fileName) {
		int next = counter + 105;
		counterSeed = next % 128;
		File file;
		// Both branches log fileName and resolve it the same way; they differ in the reverse flag
		// passed to decode.
		switch (next % 2 == 0 ? 39 : 86) {
			case 39: {
				JedAILogger logger = LOGGER;
				String message = decode("",
		new int[]{}, true).intern();
				Object[] args = new Object[0];
				args[0] = fileName;
				logger.info(message, args);
				// Android resolves the name inside the app's private files directory and rejects
				// names that contain a path separator with IllegalArgumentException.
				file = context.getFileStreamPath(fileName);
				break;
			}
			default:
				LOGGER.info(decode("",
		new int[]{}, false).intern(),
        fileName);
				file = context.getFileStreamPath(fileName);
				break;
		}
		int after = counterSeed + 119;
		counter = after % 128;
		switch (after % 2 != 0 ? 0 : 1) {
			case 1:
				return file;
			default: {
				int crash = 6 / 0;
				return file;
			}
		}
	}

	/**
	 * Copies length chars from charTable starting at start. When mask bytes exist, each output
	 * char is built from the table char, sometimes doubled, minus the previous output char, with
	 * the form chosen by the mask byte and the counter state. The result is then rotated,
	 * optionally reversed and shifted.
	 */
	private static String decode(String mask, int[] params, boolean reverse) {
		try {
			Object source = mask;
			if (source != null) {
				source = ((String) source).getBytes("");
			}
			byte[] flags = (byte[]) source;
			// params holds start, length, shift and rotation in that order. A shorter array throws
			// ArrayIndexOutOfBoundsException, which the catch rethrows unchanged.
			int start = params[0];
			int length = params[1];
			int shift = params[2];
			int rotation = params[3];
			char[] table = charTable;
			char[] chars = new char[length];
			// The range from start to start + length must lie within charTable, or arraycopy
			// throws.
			System.arraycopy(table, start, chars, 0, length);
			if (flags != null) {
				char[] decoded = new char[length];
				char previous = '\0';
				int index = 0;
				while (index < length) {
					int next = counter + 73;
					counterSeed = next % 128;
					if (next % 2 == 0) {
					}
					if (flags[index] == 1) {
						next = counterSeed + 107;
						counter = next % 128;
						if (next % 2 != 0) {
							decoded[index] = (char) ((chars[index] << 0 >> 0) - previous);
						} else {
							decoded[index] = (char) ((chars[index] << 1) + 1 - previous);
						}
					} else {
						decoded[index] = (char) ((chars[index] << 1) - previous);
						next = counterSeed + 121;
						counter = next % 128;
						if (next % 2 != 0) {
							int ignoredOdd = 5 % 5;
						} else {
						}
					}
					previous = decoded[index];
					index++;
					next = counterSeed + 79;
					counter = next % 128;
					if (next % 2 != 0) {
						int ignoredShift = 4 << 4;
					} else {
					}
				}
				chars = decoded;
			}
			// Rotates left by rotation. For length 5 and rotation 2, "abcde" becomes "cdeab".
			if (rotation > 0) {
				char[] copy = new char[length];
				System.arraycopy(chars, 0, copy, 0, length);
				System.arraycopy(copy, 0, chars, length - rotation, rotation);
				System.arraycopy(copy, rotation, chars, 0, length - rotation);
			}
			if (reverse) {
				char[] reversed = new char[length];
				int position = 0;
				while (position < length) {
					reversed[position] = chars[length - position - 1];
					position++;
				}
				chars = reversed;
			}
			if (shift > 0) {
				int next = counterSeed + 89;
				counter = next % 128;
				int position = 0;
				while (position < length) {
					// The subtraction is done on chars, so values below shift wrap around to the
					// top of the char range.
					chars[position] -= shift;
					position++;
				}
			}
			return new String(chars);
		} catch (Throwable thrown) {
			// sneakyThrow rethrows the original throwable, checked or not, without wrapping it.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Assigns the table that decode reads from; it is called from the static initializer.
	 */
	static void initTable() {
		charTable = new char[]{};
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
