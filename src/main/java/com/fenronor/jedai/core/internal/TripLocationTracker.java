/*
 * Tracks trip state for location-based detection: it holds a Thresholds ledger and a
 * PersistedState, writes both to shared preferences with a status code, and on each state change
 * reports the anchor, last or committed fix to a Detector.Listener. queryAccuracy reads one
 * provider's recent stored fixes and derives either a peak speed or a distance ratio, falling back
 * to ledger values when the newest fix cannot be used. findTransitionTime and findLatestLocation
 * read history through the two DAOs. Preference keys, query text and log messages come from
 * decodeName, which depends on the table that loadStringTable fills in the static initializer.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.contracts.LocationHistoryContract;
import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.storage.database.DatabaseHelper;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Injected as one shared instance, so tripState, settings and enabled are the same objects for
 * every caller that holds it.
 */
@Singleton
public class TripLocationTracker {
  /**
   * Filled once by loadStringTable and read only by decodeName.
   */
  private static char[] encodedChars;
  private static long cipherKey;
  private static final JedAILogger LOG;

  static {
    loadStringTable();
    LOG = JedAILogger.getLogger(TripLocationTracker.class);
  }

  public final LocationDao locationDao;
  private final TripDataProvider tripDataProvider;
  public final SystemTime clock;
  final PreferenceStore prefStore;
  public final LocationSource locationSource;
  public final VehicleRateConfig rateConfig;
  /**
   * providerName and eventCode are not set by the constructor; handleEvent passes them unchanged
   * to every notifier call.
   */
  String providerName;
  int eventCode;
  public ClusterSettings clusterSettings;
  /**
   * Starts at 0, so the first shouldRefresh call returns true once the clock reads at least 60000.
   */
  long lastRefreshTime;
  /**
   * Timestamps, location ids and levels written by saveState; referenceTime above zero makes
   * isActive true.
   */
  public PersistedState settings;
  /**
   * Holds the fallback values that selectValue returns when the newest fix cannot be used.
   */
  public Thresholds tripState;
  /**
   * Not assigned by the constructor; handleEvent dereferences it, so it must be set before any
   * transition is handled.
   */
  Detector.Listener notifier;
  public boolean enabled = true; // Start enabled by default.

  @Inject
  public TripLocationTracker(
      Context context,
      ClusterDataStore clusterData,
      LocationDao tripLocationsDao,
      TripDataProvider allLocationsDao,
      SystemTime clock,
      PreferenceStore preferenceStore,
      LocationSource locationSource,
      VehicleRateConfig vehicleRateConfig) {
    this.locationDao = tripLocationsDao;
    this.tripDataProvider = allLocationsDao;
    this.clock = clock;
    this.prefStore = preferenceStore;
    this.locationSource = locationSource;
    this.rateConfig = vehicleRateConfig;
    this.settings = new PersistedState();
    this.tripState = new Thresholds();
    this.lastRefreshTime = 0L;
    // The context is used only here to load stored cluster settings and is not kept.
    this.clusterSettings = new ClusterSettings(clusterData.loadSettings(context));
  }

  /**
   * Rate limiter that measures from the last call that returned true. Example: lastRefreshTime
   * 100000 and now 150000 gives elapsed 50000, so it returns false and keeps the stamp. At now
   * 160000 it returns true and stores 160000.
   */
  public final boolean shouldRefresh() {
    long now = clock.currentTimeMillis();
    long elapsed = now - lastRefreshTime;
    if (elapsed < 60000L) {
      return false; // At most once per minute
    }
    lastRefreshTime = now;
    return true;
  }

  /**
   * Writes the ledger and the settings as two separate apply batches, and only then checks
   * newStatus. An out-of-range status therefore still persists both batches before the exception,
   * and only the status write is skipped.
   */
  public final void saveState(int newStatus) {
    Thresholds ledger = tripState;
    prefStore.preferences.edit()
        .putFloat(PreferenceStore.decodeKey(73, 8, '\0').intern(), ledger.ratio)
        .putFloat(PreferenceStore.decodeKey(81, 12, '\0').intern(), ledger.score)
        .putFloat(PreferenceStore.decodeKey(93, 10, '\u6a59').intern(), ledger.weight)
        .putFloat(PreferenceStore.decodeKey(103, 15, '\0').intern(), ledger.level)
        .putInt(PreferenceStore.decodeKey(118, 23, '\0').intern(), ledger.lastStepCount)
        .putInt(PreferenceStore.decodeKey(141, 12, '\ub2d6').intern(), ledger.rank)
        .apply();
    PersistedState settings = this.settings;
    prefStore.preferences.edit()
        .putInt(PreferenceStore.decodeKey(153, 16, '\0').intern(), settings.mode)
        .putLong(PreferenceStore.decodeKey(169, 25, '\u3a4b').intern(), settings.lastTime)
        .putLong(PreferenceStore.decodeKey(194, 31, '\ubdad').intern(), settings.lastUpdateTime)
        .putLong(PreferenceStore.decodeKey(225, 38, '\u6bc5').intern(), settings.lastOptimizeTime)
        .putInt(PreferenceStore.decodeKey(263, 27, '\ub0b2').intern(), settings.powerLevel)
        .putInt(PreferenceStore.decodeKey(290, 21, '\0').intern(), settings.trackingLevel)
        .putLong(PreferenceStore.decodeKey(311, 19, '\u50c9').intern(), settings.anchorLocationId)
        .putLong(PreferenceStore.decodeKey(330, 26, '\u8f17').intern(), settings.anchorTime)
        .putLong(PreferenceStore.decodeKey(356, 17, '\0').intern(), settings.committedLocationId)
        .putLong(PreferenceStore.decodeKey(373, 24, '\u64bb').intern(), settings.committedTime)
        .putLong(PreferenceStore.decodeKey(397, 29, '\0').intern(), settings.lastLocationId)
        .putLong(PreferenceStore.decodeKey(426, 23, '\0').intern(), settings.lastFixTime)
        .putBoolean(PreferenceStore.decodeKey(449, 31, '\uef39').intern(), settings.flagged)
        .putLong(PreferenceStore.decodeKey(480, 35, '\0').intern(), settings.referenceTime)
        .putInt(PreferenceStore.decodeKey(515, 31, '\0').intern(), settings.stepCount)
        .apply();
    if (newStatus < 0 || newStatus > 2) {
      throw new IllegalArgumentException(PreferenceStore.decodeKey(27, 30, '\ub983').intern() + newStatus);
    }
    prefStore.preferences.edit().putInt(PreferenceStore.decodeKey(57, 16, '\ud7e4').intern(), newStatus).apply();
  }

  final float queryAccuracy(@NonNull String targetProviderName, boolean isFallback) {
    Cursor cursor = null;
    try {
      // The window covers the last 20 minutes but never starts before lastOptimizeTime. Example:
      // now 2000000 and lastOptimizeTime 1000000 give max(800000, 1000000) = 1000000.
      long windowStartMillis = Math.max(clock.currentTimeMillis() - 1200000L, settings.lastOptimizeTime);
      long windowEndMillis = clock.currentTimeMillis();
      // An empty provider, or a window that is empty after clamping, skips the query; the cursor
      // stays null, so the method logs and returns 0.
      if (windowStartMillis < windowEndMillis && !targetProviderName.isEmpty()) {
        SQLiteDatabase db = ((DatabaseHelper) locationDao.dbHelper).getReadableDatabaseSafe();
        if (db != null) {
          String queryText = LocationDao.decodeString('\uf279', 226, 52).intern();
          String[] whereArgs = {
              String.valueOf(windowStartMillis), String.valueOf(windowEndMillis), targetProviderName
          };
          String sortOrder = LocationDao.decodeString('\0', 115, 12).intern()
              + LocationDao.decodeString('\0', 127, 5).intern();
          cursor = db.query(LocationDao.decodeString('\u4dd2', 136, 8).intern(),
              LocationHistoryContract.PROJECTION_ALL, queryText, whereArgs, null, null, sortOrder);
        }
      } else {
        LocationDao.LOG.fine(LocationDao.decodeString('\u487c', 144, 82).intern(), targetProviderName,
            windowStartMillis, windowEndMillis);
      }

      // A null cursor covers both a skipped query and an unavailable database.
      if (cursor == null) {
        LOG.error(decodeName(0, 88, '\0').intern(), windowStartMillis, windowEndMillis, targetProviderName);
        return 0.0F;
      }
      // At least two rows are needed: the first row becomes the head fix, and each later row is
      // compared with it.
      if (cursor.getCount() <= 1 || !cursor.moveToFirst()) {
        LOG.fine(decodeName(88, 89, '\0').intern(), windowStartMillis, windowEndMillis, targetProviderName);
        return 0.0F;
      }

      Location headLoc = LocationDao.toLocation(cursor);
      long headRowGroup = LocationDao.getRowGroup(cursor);
      if (!headLoc.hasAccuracy()) {
        LOG.fine(targetProviderName + decodeName(261, 35, '\0').intern());
        return selectValue(isFallback, targetProviderName);
      }

      // A head fix stamped more than 3 s after the clock cannot be used, so the ledger value is
      // returned instead.
      if (headLoc.getTime() > clock.currentTimeMillis() + 3000L) {
        LOG.fine(targetProviderName + decodeName(296, 36, '\0').intern());
        return selectValue(isFallback, targetProviderName);
      }

      if (!cursor.moveToNext()) {
        LOG.fine(decodeName(88, 89, '\0').intern(), windowStartMillis, windowEndMillis, targetProviderName);
        return 0.0F;
      }
      // Only the second row is checked here. If it shares the head's row group, or is later than
      // the head, the fallback value is used.
      if (matchesCursorLocation(targetProviderName, cursor, headRowGroup, headLoc.getTime())) {
        return selectValue(isFallback, targetProviderName);
      }

      float maxRate = 0.0F;
      float ratio = 0.0F;
      while (true) {
        Location nextLoc = LocationDao.toLocation(cursor);
        // The gap is the straight distance minus both accuracy radii, so it only counts movement
        // beyond the uncertainty of both fixes. Seconds use integer division.
        float distDelta = headLoc.distanceTo(nextLoc) - headLoc.getAccuracy() - nextLoc.getAccuracy();
        long seconds = (headLoc.getTime() - nextLoc.getTime()) / 1000L;
        // A pair counts only if its time and gap are both positive and both accuracies are under
        // 150 m. Example: 500 m apart, accuracies 20 and 30, 45 s apart gives a gap of 450 and a
        // rate of 10 m/s.
        if (seconds > 0L && distDelta > 0.0F && headLoc.getAccuracy() < 150.0F && nextLoc.getAccuracy() < 150.0F) {
          float rate = distDelta / seconds;
          if (rate > maxRate) {
            maxRate = rate;
            if (headLoc.getAccuracy() > 150.0F || nextLoc.getAccuracy() > 150.0F) {
              ratio = 0.65F;
            } else {
              // Ratio follows the pair with the highest rate. For the 500 m example it is (500 -
              // 300) / 500 = 0.4.
              ratio = (headLoc.distanceTo(nextLoc) - 300.0F) / headLoc.distanceTo(nextLoc);
            }
          }
        }
        if (!cursor.moveToNext()) {
          // Log the values of the last compared row
          if (!isFallback) {
            LOG.fine(String.format(
                Locale.ENGLISH,
                decodeName(458, 122, '\0').intern(), targetProviderName, distDelta, seconds, ratio));
          } else {
            LOG.fine(String.format(
                Locale.ENGLISH,
                decodeName(360, 98, '\0').intern(), targetProviderName, distDelta, seconds, maxRate));
          }
          break;
        }
      }
      // Returns 0 in either mode when no pair qualified.
      return isFallback ? maxRate : ratio;
    } finally {
      // The finally block closes the cursor on every path, including the early returns.
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  /**
   * Outside fallback mode this returns the ledger level. In fallback mode it returns score, ratio
   * or weight, depending on which of three decoded provider names matches, and throws for any
   * other name.
   */
  private float selectValue(boolean isFallback, @NonNull String targetProviderName) {
    if (!isFallback) {
      return tripState.level;
    }
    // The hash only narrows the case; equals confirms the match, so a hash collision falls through
    // to the exception.
    switch (targetProviderName.hashCode()) {
      case 1843485230:
        if (targetProviderName.equals(decodeName(580, 7, '\ud581').intern())) {
          return tripState.score;
        }
        break;
      case 102570:
        if (targetProviderName.equals(decodeName(587, 3, '\u0ee0').intern())) {
          return tripState.ratio;
        }
        break;
      case 97798435:
        if (targetProviderName.equals(decodeName(590, 5, '\u6749').intern())) {
          return tripState.weight;
        }
        break;
      default:
        break;
    }
    throw new IllegalStateException(decodeName(595, 29, '\0').intern());
  }

  /**
   * Reads the cursor's current row: column 0 is compared with the head's row group and column 1
   * with the head's time. Either match ends the speed scan.
   */
  private static boolean matchesCursorLocation(@NonNull String targetProviderName, Cursor cursor, long headRowGroup, long headTime) {
    if (cursor.getLong(0) == headRowGroup) {
      LOG.fine(targetProviderName + decodeName(624, 32, '\ue3aa').intern());
      return true;
    } else if (cursor.getLong(1) > headTime) {
      LOG.fine(targetProviderName + decodeName(656, 32, '\uc838').intern());
      return true;
    }
    return false;
  }

  public final boolean isEnabled() {
    return enabled;
  }

  /**
   * Loads fixes from the source fix's time up to now into a list, which closes the cursor before
   * the scan. It then finds the first fix farther than thresholdMeters from the source.
   */
  public final long findTransitionTime(Location sourceLocation, double thresholdMeters) {
    long pointTime = sourceLocation.getTime();
    long nowMs = clock.currentTimeMillis();
    List<Location> locationHistory = new ArrayList<>();
    try (Cursor cursor = tripDataProvider.getLocations(pointTime, nowMs, null, null, 200.0F)) {
      if (cursor == null) {
        return -1L;
      }
      while (cursor.moveToNext()) {
        locationHistory.add(LocationDao.toLocation(cursor));
      }
    }

    for (int i = 0; i < locationHistory.size(); i++) {
      Location currentLocation = locationHistory.get(i);
      if (sourceLocation.distanceTo(currentLocation) > thresholdMeters) {
        long currentStamp = currentLocation.getTime();
        // If the first fix is already out of range, its own time is used, because there is no
        // earlier fix to average with.
        if (i == 0) {
          return currentStamp;
        }
        Location previousLocation = locationHistory.get(i - 1);
        long previousStamp = previousLocation.getTime();
        // Midpoint of the two fixes that bracket the crossing. Example: 10000 and 16000 give
        // 13000.
        return (currentStamp + previousStamp) / 2L;
      }
    }
    // Also returned when the provider gives no cursor.
    return -1L;
  }

  /**
   * Runs the same selection for three provider names and returns the pair whose fix is newest, or
   * null when none is found. If exactly one is found, it is returned directly.
   */
  @Nullable
  public final Pair<Long, Location> findLatestLocation() {
    String firstProvider = decodeName(580, 7, '\ud581').intern();
    Pair<Long, Location> firstLoc = this.locationDao.queryLatest(decodeName(688, 10, '\uc317').intern(), new String[]{firstProvider});
    String secondProvider = decodeName(587, 3, '\u0ee0').intern();
    Pair<Long, Location> secondLoc = this.locationDao.queryLatest(decodeName(688, 10, '\uc317').intern(), new String[]{secondProvider});
    String thirdProvider = decodeName(590, 5, '\u6749').intern();
    Pair<Long, Location> thirdLoc = this.locationDao.queryLatest(decodeName(688, 10, '\uc317').intern(), new String[]{thirdProvider});

    if (secondLoc == null && firstLoc == null && thirdLoc == null) {
      return null;
    }
    if (firstLoc == null && secondLoc == null) {
      return thirdLoc;
    }
    if (secondLoc == null && thirdLoc == null) {
      return firstLoc;
    }
    if (thirdLoc == null && firstLoc == null) {
      return secondLoc;
    }

    // A missing result counts as time 0, so it never wins against a present one.
    long firstTime = (firstLoc == null) ? 0L : firstLoc.second.getTime();
    long secondTime = (secondLoc == null) ? 0L : secondLoc.second.getTime();
    long thirdTime = (thirdLoc == null) ? 0L : thirdLoc.second.getTime();

    // Only strictly greater times win, so ties fall to the later checks. Example: first 5000,
    // second 3000 and third 5000 returns the third.
    if (firstTime > thirdTime && firstTime > secondTime) {
      return firstLoc;
    }
    return (secondTime > thirdTime && secondTime > firstTime)
        ? secondLoc
        : thirdLoc;
  }

  /**
   * Saves targetState first, so a target outside 0..2 throws before any notification. Transitions
   * from 0 report the anchor fix, moves to 2 from 1 or 2 report the last fix, and moves to 0 from
   * 1 or 2 report the committed fix with fixed parameters. Any other pair, such as 0 to 0 or 2 to
   * 1, is only saved.
   */
  public final void handleEvent(int initialState, int targetState) {
    saveState(targetState);

    if (initialState == 0 && targetState == 1) {
      notifier.notifyStart(
          settings.anchorTime,
          settings.anchorLocationId,
          settings.anchorLocation,
          providerName,
          eventCode,
          settings.powerLevel,
          settings.trackingLevel);
      return;
    }

    if (initialState == 0 && targetState == 2) {
      notifier.notifyStart(
          settings.anchorTime,
          settings.anchorLocationId,
          settings.anchorLocation,
          providerName,
          eventCode,
          settings.powerLevel,
          settings.trackingLevel);
      return;
    }

    if (initialState == 1 && targetState == 2) {
      notifier.notifyStop(
          settings.lastFixTime,
          settings.lastLocationId,
          settings.lastLocation,
          providerName,
          eventCode,
          settings.powerLevel,
          settings.trackingLevel);
      return;
    }

    if (initialState == 1 && targetState == 0) {
      notifier.notifyThreshold(
          settings.committedTime,
          settings.committedLocationId,
          settings.committedLocation,
          providerName,
          eventCode,
          settings.powerLevel,
          settings.trackingLevel, 2000.0F, 200.0F, 150.0F, 2.0F);
      return;
    }

    if (initialState == 2 && targetState == 2) {
      notifier.notifyStop(
          settings.lastFixTime,
          settings.lastLocationId,
          settings.lastLocation,
          providerName,
          eventCode,
          settings.powerLevel,
          settings.trackingLevel);
      // Nothing here sets enabled back to true after this.
      enabled = false;
      return;
    }

    if (initialState == 2 && targetState == 0) {
      notifier.notifyThreshold(
          settings.committedTime,
          settings.committedLocationId,
          settings.committedLocation,
          providerName,
          eventCode,
          settings.powerLevel,
          settings.trackingLevel, 2000.0F, 200.0F, 150.0F, 2.0F);
    }
  }

  public final boolean isActive() {
    // A zero or negative referenceTime means inactive.
    if (settings.referenceTime > 0L) {
      return true;
    }
    return false;
  }

  // Decodes a string from the packed character table.
  static String decodeName(int offset, int length, char key) {
    char[] chars = new char[length];
    for (int i = 0; i < length; i++) {
      // Each output char is the table char XORed with i times cipherKey, cut to 16 bits, and then
      // with key; a key of zero leaves that last step with no effect. offset + length must stay
      // within the 698-char table.
      chars[i] = (char) (encodedChars[offset + i] ^ i * cipherKey ^ key);
    }
    return new String(chars);
  }

  /**
   * Reads the ISO-8859-1 bytes two at a time as chars, in ByteBuffer's default big-endian order,
   * and copies 698 of them into the table. Any failure is rethrown unchecked, so it surfaces as an
   * error during class initialization.
   */
  static void loadStringTable() {
    try {
      char[] table = new char[698];
      ByteBuffer.wrap(""
          .getBytes("ISO-8859-1")).asCharBuffer().get(table, 0, 698);
      encodedChars = table;
      cipherKey = 6596728174453488001L;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * The cast to T is erased, so checked exceptions pass through undeclared. The RuntimeException
   * return type only lets callers write throw, because the method never returns normally.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
