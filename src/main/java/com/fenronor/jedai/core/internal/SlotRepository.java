/*
 * Loads activity slots and place slots from the readable SQLite database. Each query is bound to
 * an interval in seconds, and each row becomes a slot object whose hour list comes from
 * expandHours. Place slots are queried only when home cluster data exists for the current time,
 * and that cluster's country is bound as a second argument. Log messages, SQL text and column
 * names are produced by decode from a static character table, so initEncodedChars must fill that
 * table before any decode call.
 */
package com.fenronor.jedai.core.internal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import com.fenronor.jedai.core.clustering.HomeOfficeClusterCalculator;
import com.fenronor.jedai.core.common.JedAIWeekData;
import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;
import com.fenronor.jedai.core.storage.database.DatabaseHelper;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One injected instance is shared; it keeps only final collaborators and no mutable per-call
 * state.
 */
@Singleton
public class SlotRepository {

  // Encoded character table that all of this class's strings are decoded from
  private static char[] encodedChars;
  /**
   * Multiplied by each character's position in decode, so equal table characters yield different
   * output at different positions; it is set together with the table.
   */
  private static long decodeKey;

  static {
    // Runs before the logger field below is initialised, so the table is ready before any decode
    // call can happen.
    initEncodedChars();
  }

  private static final JedAILogger logger = JedAILogger.getLogger(SlotRepository.class);
  private final JedAIDatabaseHelper databaseHelper;
  private final HomeOfficeClusterCalculator homeOfficeClusterCalculator;
  private final SystemTime systemTime;

  @Inject
  public SlotRepository(JedAIDatabaseHelper databaseHelper, HomeOfficeClusterCalculator homeOfficeClusterCalculator, SystemTime systemTime) {
    this.databaseHelper = databaseHelper;
    this.homeOfficeClusterCalculator = homeOfficeClusterCalculator;
    this.systemTime = systemTime;
  }

  @NonNull
  protected final List<ActivitySlot> getActivitySlots(int intervalSeconds) {
    List<ActivitySlot> slotRecords = new ArrayList<>();
    // The cast requires the injected helper to be a DatabaseHelper; any other implementation
    // throws ClassCastException here.
    SQLiteDatabase db = ((DatabaseHelper) databaseHelper).getReadableDatabaseSafe();
    if (db == null) {
      logger.error(decode('\0', 0, 42).intern());
      return slotRecords;
    }

    String rawQuery = decode('\0', 42, 1146).intern();
    // Try-with-resources closes the cursor on every exit, including the early return.
    try (Cursor slotCursor = db.rawQuery(rawQuery, new String[] { String.valueOf(intervalSeconds) })) {
      if (slotCursor == null) {
        logger.error(decode('\0', 1188, 43).intern());
        return slotRecords;
      }

      slotRecords = readSlotRecords(slotCursor, slotRecords);
    }
    return slotRecords;
  }

  /**
   * Appends one ActivitySlot per remaining row to the given list and returns that same list. The
   * name is a fixed decoded string rather than a column value.
   */
  private static List<ActivitySlot> readSlotRecords(Cursor slotCursor, List<ActivitySlot> slotRecords) {
    while (slotCursor.moveToNext()) {
      int type = slotCursor.getInt(slotCursor.getColumnIndex(decode('\0', 2917, 9).intern()));
      int dayOfWeek = slotCursor.getInt(slotCursor.getColumnIndex(decode('\u63f3', 2926, 7).intern()));
      int startHour = slotCursor.getInt(slotCursor.getColumnIndex(decode('\0', 2933, 8).intern()));
      int endHour = slotCursor.getInt(slotCursor.getColumnIndex(decode('\0', 2941, 6).intern()));
      int order = slotCursor.getInt(slotCursor.getColumnIndex(decode('\0', 2991, 12).intern()));
      String name = decode('\ueda3', 3003, 12).intern();
      slotRecords.add(new ActivitySlot(type, dayOfWeek, startHour, endHour, name, expandHours(startHour, endHour), order));
    }
    return slotRecords;
  }

  @NonNull
  protected final List<PlaceSlot> getPlaceSlots(int intervalSeconds) {
    List<PlaceSlot> locationRecords = new ArrayList<>();
    SQLiteDatabase db = ((DatabaseHelper) databaseHelper).getReadableDatabaseSafe();
    if (db == null) {
      logger.error(decode('\0', 0, 42).intern());
      return locationRecords;
    }
    // With no cluster data, no query runs and the empty list is returned.
    HomeOfficeClusterCalculator.ClusterData clusterData = homeOfficeClusterCalculator.getHomeClusterData(db, systemTime.currentTimeMillis());
    if (clusterData != null) {
      String rawQuery = decode('\u71d7', 1231, 1677).intern();

      // Argument order matters: the interval as text first, then the cluster's country.
      try (Cursor locationCursor = db.rawQuery(rawQuery, new String[] { String.valueOf(intervalSeconds), clusterData.country })) {
        if (locationCursor == null) {
          logger.error(decode('\0', 1188, 43).intern());
          return locationRecords;
        }

        locationRecords = readLocationEntries(locationCursor, locationRecords);
      }
    }
    return locationRecords;
  }

  /**
   * Works like readSlotRecords but also carries id, cluster and coordinates; column indexes are
   * looked up by name on every row.
   */
  private static List<PlaceSlot> readLocationEntries(Cursor locationCursor, List<PlaceSlot> locationRecords) {
    while (locationCursor.moveToNext()) {
      long id = locationCursor.getLong(locationCursor.getColumnIndex(decode('\ue19f', 2908, 9).intern()));
      int type = locationCursor.getInt(locationCursor.getColumnIndex(decode('\0', 2917, 9).intern()));
      int dayOfWeek = locationCursor.getInt(locationCursor.getColumnIndex(decode('\u63f3', 2926, 7).intern()));
      int startHour = locationCursor.getInt(locationCursor.getColumnIndex(decode('\0', 2933, 8).intern()));
      int endHour = locationCursor.getInt(locationCursor.getColumnIndex(decode('\0', 2941, 6).intern()));
      String locationName = locationCursor.getString(locationCursor.getColumnIndex(decode('\u5c1d', 2947, 4).intern()));
      String cluster = locationCursor.getString(locationCursor.getColumnIndex(decode('\u1dce', 2951, 4).intern()));
      double latitude = locationCursor.getDouble(locationCursor.getColumnIndex(decode('\0', 2955, 15).intern()));
      double longitude = locationCursor.getDouble(locationCursor.getColumnIndex(decode('\0', 2970, 16).intern()));
      // Only the name gets a fixed fallback; a null cluster column stays null.
      if (locationName == null) {
        locationName = decode('\0', 2986, 5).intern();
      }
      locationRecords.add(
          new PlaceSlot(
              id, type, dayOfWeek, startHour, endHour, locationName, expandHours(startHour, endHour), cluster, latitude, longitude
          )
      );
    }
    return locationRecords;
  }

  /**
   * Returns hours inclusive at both ends; for example, 3 and 5 give [3, 4, 5], and equal bounds
   * give one element. When start exceeds end, two runs are joined: start up to the weekend-begin
   * value, then the weekend-end value up to end. Either run is empty when its bounds cross.
   */
  public static List<Integer> expandHours(int startHour, int endHour) {
    final JedAIWeekData weekData = JedAIWeekData.getInstance();
    List<Integer> hours = new ArrayList<>();
    if (startHour <= endHour) {
      for (int i = startHour; i <= endHour; i++) {
        hours.add(i);
      }
    } else {
      for (int i = startHour; i <= weekData.getSQLiteWeekendBegin(); i++) {
        hours.add(i);
      }
      for (int i = weekData.getSQLiteWeekendEnd(); i <= endHour; i++) {
        hours.add(i);
      }
    }
    return hours;
  }

  // Decodes a string of the given length that starts at the given offset in the encoded table
  private static String decode(char mask, int offset, int length) {
    char[] chars = new char[length];
    for (int i = 0; i < length; i++) {
      chars[i] = (char) (int) (encodedChars[offset + i] ^ i * decodeKey ^ mask);
    }
    return new String(chars);
  }

  /**
   * Reads the bytes as big-endian UTF-16, two bytes per char, and copies exactly 3015 chars. Any
   * failure is rethrown unchecked, so class initialisation fails.
   */
  static void initEncodedChars() {
    try {
      char[] chars = new char[3015];
      ByteBuffer.wrap(""
          .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 3015);
      encodedChars = chars;
      decodeKey = -8126204061709259913L;
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Common fields of both slot kinds; the constructor stores its arguments unchanged.
   */
  static class Slot {
    int startIndex;
    int endIndex;
    String name;
    List<Integer> days;

    public Slot(int startIndex, int endIndex, String name, List<Integer> days) {
      this.startIndex = startIndex;
      this.endIndex = endIndex;
      this.name = name;
      this.days = days;
    }
  }

  /**
   * Hands typeId and index to the base fields and the expanded hours to days. startHour and
   * endHour are not stored; order goes into details.
   */
  static final class ActivitySlot extends Slot {
    int details;

    public ActivitySlot(int typeId, int index, int startHour, int endHour, String name, List<Integer> hours, int order) {
      super(typeId, index, name, hours);
      this.details = order;
    }
  }

  /**
   * Stores the record id in placeData, the cluster in placeType, latitude in placeMetadata and
   * longitude in placeExtras.
   */
  static final class PlaceSlot extends Slot {
    long placeData;
    String placeType;
    double placeMetadata;
    double placeExtras;

    public PlaceSlot(
        long recordId,
        int typeId,
        int index,
        int startHour,
        int endHour,
        String name,
        List<Integer> hours,
        String cluster,
        double latitude,
        double longitude
    ) {
      super(typeId, index, name, hours);
      this.placeData = recordId;
      this.placeType = cluster;
      this.placeMetadata = latitude;
      this.placeExtras = longitude;
    }
  }
}
