/*
 * Loads schedule records from a SQLite database for a time range, limited to the workweek days
 * that JedAIWeekData reports, and turns each result row into a RecordKey marked as a database
 * source. getRecords is the public entry and wraps queryRecords, which builds the day list, runs
 * one raw query and reads six columns per row. The SQL text, column names, separators and log
 * messages all come from decode, which reads slices of a shared character table that the static
 * initializer fills before any query runs.
 */
package com.fenronor.jedai.core.internal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.core.common.JedAIWeekData;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ScheduleEntryLoader {

	private static final JedAILogger logger;
	private static char[] keyTable;
	private static long key;

	static {
		initKeyTable();
		logger = JedAILogger.getLogger(ScheduleEntryLoader.class);
	}

	@NonNull
	public static List<RecordKey> getRecords(@NonNull SQLiteDatabase db,
	                                         @NonNull Pair<Long, Long> timeRange) {
		// A null from queryRecords (no database or no cursor) becomes an empty list, so callers
		// never receive null.
		List<RecordKey> db_records = queryRecords(db, timeRange);
		List<RecordKey> result = new ArrayList<>();

		if (db_records != null) {
			result.addAll(db_records);
		}

		return result;
	}

	@Nullable
	private static List<RecordKey> queryRecords(@Nullable SQLiteDatabase db,
	                                            @NonNull Pair<Long, Long> timeRange) {
		if (db == null) {
			logger.warning(decode('\ub94c', 0, 38).intern());
			return null;
		}

		String sqlQuery = decode('\u099f', 38, 1765).intern();

		JedAIWeekData weekData = JedAIWeekData.getInstance();
		int start = weekData.getSQLiteWorkweekBegin();
		int end = weekData.getSQLiteWorkweekEnd();
		StringBuilder daysBuilder = new StringBuilder();
		// Days are joined with the one-character separator at offset 1911, with none after the
		// last; for example, start 2 and end 4 gives three numbers and two separators.
		for (int i = start; i <= end; i++) {
			daysBuilder.append(i);
			if (i != end) {
				daysBuilder.append(decode('\0', 1911, 1).intern());
			}
		}
		String daysOfWeek = daysBuilder.toString();

		// The pair is read as (now, lower bound), and the bind order below puts the lower bound
		// first, then now, then the day list.
		Long now = timeRange.first;
		Long aWeekAgo = timeRange.second;
		// try-with-resources closes the cursor on every path, including the early null return.
		try (Cursor cursor = db.rawQuery(sqlQuery, new String[]{String.valueOf(aWeekAgo), String.valueOf(now), daysOfWeek})) {
			if (cursor == null) {
				logger.error(decode('\0', 1803, 42).intern());
				return null;
			}
			List<RecordKey> result = new ArrayList<>();
			while (cursor.moveToNext()) {
				int colIdx = cursor.getColumnIndex(decode('\u3fb8', 1845, 9).intern());
				int shapeId = cursor.getInt(colIdx);
				colIdx = cursor.getColumnIndex(decode('\0', 1854, 10).intern());
				int tripId = cursor.getInt(colIdx);
				colIdx = cursor.getColumnIndex(decode('\u2fed', 1864, 8).intern());
				int stopId = cursor.getInt(colIdx);
				colIdx = cursor.getColumnIndex(decode('\0', 1872, 14).intern());
				int localDays = cursor.getInt(colIdx);
				colIdx = cursor.getColumnIndex(decode('\0', 1886, 11).intern());
				long start_time = cursor.getLong(colIdx);
				colIdx = cursor.getColumnIndex(decode('\u8625', 1897, 14).intern());
				long end_time = cursor.getLong(colIdx);
				String timeWindow = TextUtils.join(decode('\0', 1911, 1).intern(), new String[]{String.valueOf(start_time), String.valueOf(end_time)});
				// The hash of shape, trip and stop gives records with the same three ids the same
				// value.
				RecordKey key = new RecordKey(RecordSource.DATABASE, shapeId, tripId,
						Objects.hash(shapeId, tripId, stopId),
						stopId, localDays, timeWindow, null);
				result.add(key);
			}
			return result;
		}
	}

	// Decodes a string stored in the key table at the given offset.
	private static String decode(char mask, int offset, int length) {
		// Each char is the table char XORed with the low 16 bits of i times key and with mask; at
		// i = 0 the key term is zero, so the first char is just table[offset] ^ mask.
		char[] c = new char[length];
		for (int i = 0; i < length; i++) {
			c[i] = (char) (keyTable[offset + i] ^ i * key ^ mask);
		}
		return new String(c);
	}

	static void initKeyTable() {
		try {
			// Call sites use consecutive slices ending at 1912, the table length.
			char[] keyChars = new char[1912];
			ByteBuffer.wrap(""
					.getBytes("ISO-8859-1")).asCharBuffer().get(keyChars, 0, 1912);
			keyTable = keyChars;
			key = 6008897823109144208L;
		} catch (Throwable e) {
			// Any failure, checked or not, is rethrown unchanged from the static initializer.
			throw sneakyThrow(e);
		}
	}

	/**
	 * T is inferred as RuntimeException, so checked exceptions pass without being declared; the
	 * method never returns, and its return type only lets callers write throw sneakyThrow(e).
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
