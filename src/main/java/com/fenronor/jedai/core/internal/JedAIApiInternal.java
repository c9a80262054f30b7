/*
 * Turns a stream of cumulative counts with timestamps into time-range rows in a SQLite database,
 * and keeps its working state in SharedPreferences between calls. register() and unregister() pass
 * this same instance to the LocationUpdateRequester to start and stop range updates. Each onRange
 * call reads the pending flag, the last count and time, and the baseline count and time from
 * preferences. It then decides whether to write a TimeRange through DatabaseWriter and saves the
 * updated state back. The preferences are opened once in the constructor, so every call works from
 * the same stored baseline.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;
import com.fenronor.jedai.core.storage.preferences.ISharedPreferencesFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class JedAIApiInternal implements RangeListener, SystemTimeListener {
   private static final com.fenronor.jedai.core.logger.JedAILogger logger;
   private final Context context;
   private final JedAIDatabaseHelper databaseHelper;
   private final SystemTime systemTime;
   private final LocationUpdateRequester locationUpdateRequester;
   private final SharedPreferences preferences;
   private static char[] keyChars;
   private static int xorKey;
   private static boolean useReverse;
   private static boolean useAlt;
   private static int seqA = 0;
   private static int seqB;

   static {
      seqB = 1;
      initKeys();
      logger = com.fenronor.jedai.core.logger.JedAILogger.getLogger(JedAIApiInternal.class);
      int next = seqA + 103;
      seqB = next % 128;
      if (next % 2 == 0) {
         int failure = 31 / 0;
      }
   }

   @Inject
   public JedAIApiInternal(Context context, JedAIDatabaseHelper databaseHelper, SystemTime systemTime, ISharedPreferencesFactory preferencesFactory, LocationUpdateRequester locationUpdateRequester) {
      this.context = context;
      this.databaseHelper = databaseHelper;
      this.systemTime = systemTime;
      this.locationUpdateRequester = locationUpdateRequester;
      // All keys that onRange reads and writes live in this one preferences file, whose name comes
      // from a decoded constant.
      this.preferences = preferencesFactory.getPreferences(this.context, decryptString(null, null, 127, "").intern());
   }

   @Override
   public final void register() {
      int next = seqB + 11;
      seqA = next % 128;
      this.locationUpdateRequester.startRangeUpdates(this);
      next = seqB + 3;
      seqA = next % 128;
      if (next % 2 != 0) {
         int failure = 27 / 0;
      }
   }

   @Override
   public final void unregister() {
      int next = seqB + 85;
      seqA = next % 128;
      this.locationUpdateRequester.stopRangeUpdates(this);
      if (next % 2 != 0) {
         int length = ((Object[]) null).length;
      }
      next = seqB + 75;
      seqA = next % 128;
      if (next % 2 != 0) {
         int length = ((Object[]) null).length;
      }
   }

   // Tracks a cumulative count against a stored baseline and writes a record once the count has settled.
   @Override
   public final void onRange(int count, long timestamp) {
      int next = seqA + 101;
      seqB = next % 128;
      long now = timestamp;
      boolean pending = this.preferences.getBoolean(decryptString(null, null, 127, "").intern(), false);
      // Missing keys fall back to the incoming count and timestamp, so on the first call the
      // baseline equals the reading, delta is 0 and nothing is written.
      int lastCount = this.preferences.getInt(decryptString(null, null, 127, "").intern(), count);
      long lastTime = this.preferences.getLong(decryptString(null, null, 127, "").intern(), timestamp);
      int baseCount = this.preferences.getInt(decryptString(null, null, 127, "").intern(), count);
      long baseTime = this.preferences.getLong(decryptString(null, null, 127, "").intern(), timestamp);
      // The database is fetched before any state changes; if it is null the error is logged and
      // nothing is saved, so the next call still sees the old state.
      SQLiteDatabase database = ((SQLiteOpenHelper) this.databaseHelper).getWritableDatabase();
      if (database == null) {
         logger.error(decryptString(null, null, 127, "").intern());
         return;
      }
      // Any departure from the baseline count starts a pending range, and it stays pending until
      // the reset below.
      if (count != baseCount && !pending) {
         pending = true;
      }
      // While the count still equals the baseline and nothing is pending, the baseline time moves
      // forward, so an idle stretch is not counted in the range.
      if (count == baseCount) {
         next = seqB + 89;
         seqA = next % 128;
         if (!pending) {
            baseTime = timestamp;
         }
      }
      // lastTime holds the latest timestamp at which the count changed and stays fixed while the
      // count is steady.
      if (lastCount != count) {
         lastTime = now;
      }
      int delta = count - baseCount;
      boolean reset = false;
      check: {
         // A count below the baseline writes nothing and only resets the baseline; for example, a
         // drop from 500 to 20 gives delta -480.
         if (delta < 0) {
            reset = true;
         } else if (pending) {
            next = seqB + 97;
            seqA = next % 128;
            // A range whose last change is within five minutes (300000 ms) of its start is held
            // back while it is under a minute old or while the count changed on this call. For
            // example, with baseTime 0, lastTime 120000 and a steady count at now 180000, the
            // range is written; a range over five minutes is written at once.
            if (next % 2 != 0 ? (lastTime & baseTime) < 300000L : lastTime - baseTime < 300000L) {
               if (now - baseTime < 60000L) {
                  break check;
               }
               int nextCheck = seqA + 13;
               seqB = nextCheck % 128;
               if (lastCount != count) {
                  break check;
               }
            }
            // If the last change came within a minute of the start, the range is stretched to end
            // at the current call's time.
            if (lastTime - baseTime < 60000L) {
               lastTime = now;
            }
            // The row gets the start and end times, each both raw and shifted by the current
            // timezone offset, and delta as the amount for the range.
            DatabaseWriter.write(database, new TimeRange(baseTime, baseTime + this.systemTime.getCurrentTimezoneOffset(), lastTime, lastTime + this.systemTime.getCurrentTimezoneOffset(), delta));
            reset = true;
            next = seqB + 75;
            seqA = next % 128;
         }
      }
      // After a write or a negative delta, the current reading becomes the new baseline and the
      // pending flag clears, so the next range starts here.
      if (reset) {
         baseCount = count;
         baseTime = timestamp;
         lastTime = timestamp;
         pending = false;
      }
      // The incoming count is stored as the last count for the next call's change check; apply()
      // writes the preferences asynchronously.
      this.preferences.edit()
            .putBoolean(decryptString(null, null, 127, "").intern(), pending)
            .putInt(decryptString(null, null, 127, "").intern(), count)
            .putLong(decryptString(null, null, 127, "").intern(), lastTime)
            .putInt(decryptString(null, null, 127, "").intern(), baseCount)
            .putLong(decryptString(null, null, 127, "").intern(), baseTime)
            .apply();
   }

   // Decodes an obfuscated string constant from bytes, chars or codes through the key table.
   private static String decryptString(int[] codes, String chars, int offset, String bytes) {
      // Uses the bytes string when useAlt is set, then the chars string when useReverse is set,
      // and otherwise the codes array. Each input is read back to front, adjusted by offset (added
      // for bytes, subtracted otherwise), looked up in keyChars and reduced by xorKey.
      try {
         byte[] byteValues = bytes != null ? bytes.getBytes("") : null;
         char[] charValues = chars != null ? chars.toCharArray() : null;
         char[] table = keyChars;
         int shift = xorKey;
         if (useAlt) {
            int length = byteValues.length;
            char[] result = new char[length];
            for (int index = 0; index < length; index++) {
               int next = seqA + 45;
               seqB = next % 128;
               result[index] = (char) (table[byteValues[length - 1 - index] + offset] - shift);
            }
            return new String(result);
         }
         if (useReverse) {
            int next = seqB + 117;
            seqA = next % 128;
            int length = charValues.length;
            char[] result = new char[length];
            for (int index = 0; index < length; index++) {
               result[index] = (char) (table[charValues[length - 1 - index] - offset] - shift);
            }
            return new String(result);
         }
         int length = codes.length;
         char[] result = new char[length];
         for (int index = 0; index < length; index++) {
            result[index] = (char) (table[codes[length - 1 - index] - offset] - shift);
         }
         return new String(result);
      } catch (Throwable error) {
         // Any throwable raised during decoding is rethrown as it is, without wrapping, through
         // sneakyThrow.
         throw sneakyThrow(error);
      }
   }

   /**
    * Sets the decoder's table, shift and mode flags; the static initializer calls it before the
    * logger or any decoded constant is used.
    */
   static void initKeys() {
      xorKey = 63;
      useReverse = true;
      useAlt = true;
      keyChars = new char[0];
   }

   /**
    * Casting to the generic T lets a checked exception escape without a throws clause; the return
    * type only lets callers write "throw sneakyThrow(...)".
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
