/*
 * Checks how fresh the stored location data is and starts location updates when it is stale.
 * startMonitoring schedules this object with 60,000 ms, and stopMonitoring cancels it. pulse reads
 * the newest stored time and, if it is more than five minutes old, starts fused or network updates
 * depending on clusterData. onLocationChanged passes every fix to the delegate, and stops both
 * kinds of update once a fix is less than five minutes old. All query and log strings come from
 * decode.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.timer.TimerListener;
import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;
import com.fenronor.jedai.core.storage.database.DatabaseHelper;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LocationUpdateListener implements LocationListener, TimerListener, LocationRequestManager {
  private static final JedAILogger logger = JedAILogger.getLogger(LocationUpdateListener.class);

  // Encoded character table and key used by decode().
  private static char[] encodedChars;

  private static long decodeKey;

  static {
    initDecoder();
  }

  private final TimerScheduler timerScheduler;

  private final JedAIDatabaseHelper databaseHelper;

  private final SystemTime systemTime;

  private final HomeOfficeClusterCalculator.ClusterData clusterData;

  private LocationListener delegate;

  private final LocationUpdateRequester requester;

  private final Context context;

  @Inject
  public LocationUpdateListener(TimerScheduler timerScheduler, final Context context,
      JedAIDatabaseHelper databaseHelper,
      SystemTime systemTime, HomeOfficeClusterCalculator.ClusterData clusterData,
      LocationUpdateRequester requester) {
    this.timerScheduler = timerScheduler;
    this.databaseHelper = databaseHelper;
    this.systemTime = systemTime;
    this.clusterData = clusterData;
    this.context = context;
    this.requester = requester;
  }

  @Override
  public final void startMonitoring() {
    timerScheduler.schedule(this, 1 * 60 * 1000L);
  }

  @Override
  public final void stopMonitoring() {
    timerScheduler.cancel(this);
  }

  @Override
  public final void setLocationListener(LocationListener delegate) {
    // Must be set before the first fix arrives, because onLocationChanged calls the delegate
    // without a null check.
    this.delegate = delegate;
  }

  @Override
  public void pulse() {
    SQLiteDatabase db = ((DatabaseHelper) databaseHelper).getReadableDatabaseSafe();
    // With no readable database the pulse ends without requesting any updates.
    if (null == db) {
      logger.error(decode('\0', 0, 32).intern());
      return;
    }

    // queryLatestTime returns 0 when there is no row or the query fails, so the interval becomes
    // the current time and updates start.
    long interval = systemTime.currentTimeMillis() - queryLatestTime(db);
    // Example: stored time 1,000,000 and now 1,360,000 give 360,000 > 300,000, so updates start.
    // An interval of exactly 300,000 does not start them.
    if (interval > 5 * 60 * 1000L) {
      String msg = decode('\ubee6', 188, 37).intern();
      logger.fine(buildLogMessage(msg));
      // The same clusterData test picks the query argument and the provider label in
      // buildLogMessage.
      if (clusterData.isEnabled(context)) {
        requester.startDefaultFusedUpdates(this);
      } else {
        requester.startDefaultNetworkUpdates(this);
      }
    }
  }

  /**
   * Reads column 0 of the first row as a long. Returns 0 when the result is empty or any exception
   * is thrown; the exception is logged but not rethrown.
   */
  private long queryLatestTime(@NonNull SQLiteDatabase db) {
    long time = 0L;
    String selection = decode('\u2d29', 32, 10).intern();
    final String[] selectionArgs = clusterData.isEnabled(context)
        ? new String[]{decode('\u0cd4', 42, 5).intern()}
        : new String[]{decode('\0', 47, 7).intern()};
    String[] columns = {decode('\0', 54, 12).intern()};
    // try-with-resources closes the cursor even when reading it throws.
    try (Cursor c = db.query(decode('\0', 66, 8).intern(), columns, selection, selectionArgs,
        null, null, decode('\ucad5', 74, 17).intern(), decode('\0', 91, 1).intern())) {
      if (c.moveToFirst()) {
        time = c.getLong(0);
      } else {
        logger.info(decode('\0', 92, 32).intern());
      }
    } catch (Exception e) {
      logger.error(decode('\u30d5', 124, 64).intern(), e.getMessage());
    }

    return time;
  }

  @Override
  public void onLocationChanged(Location location) {
    logger.fine(decode('\0', 225, 41).intern(), location.getTime());
    long interval = systemTime.currentTimeMillis() - location.getTime();
    // A fix 300,000 ms old or older is forwarded, but updates keep running. Unlike pulse, this
    // test uses >=.
    if (interval >= 5 * 60 * 1000L) {
      delegate.onLocationChanged(location);
      return;
    }

    String msg = decode('\u1969', 266, 39).intern();
    logger.fine(buildLogMessage(msg));
    // Both stop calls run whichever kind of update was started.
    requester.stopFusedUpdates(this);
    requester.stopNetworkUpdates(this);

    delegate.onLocationChanged(location);
  }

  private String buildLogMessage(String msg) {
    String provider = clusterData.isEnabled(context)
        ? decode('\u0cd4', 42, 5).intern()
        : decode('\0', 47, 7).intern();
    // The format receives the message first and the provider label second.
    return String.format(Locale.ENGLISH, decode('\u38eb', 305, 5).intern(), msg, provider);
  }

  @Override
  public void onStatusChanged(String provider, int status, Bundle extras) {

  }

  @Override
  public void onProviderEnabled(String provider) {

  }

  @Override
  public void onProviderDisabled(String provider) {

  }

  // Decodes a string of the given length starting at offset in the encoded table.
  private static String decode(char key, int offset, int length) {
    // Each output char is the table char XOR i * decodeKey XOR key, cut to 16 bits. offset +
    // length must stay within encodedChars.
    char[] chars = new char[length];
    for (int i = 0; i < length; i++) {
      chars[i] = (char) (encodedChars[offset + i] ^ i * decodeKey ^ key);
    }
    return new String(chars);
  }

  /**
   * Runs once from the static initializer, before any decode call can happen.
   */
  static void initDecoder() {
    encodedChars = new char[]{};
    decodeKey = 4893406339209312500L;
  }
}
