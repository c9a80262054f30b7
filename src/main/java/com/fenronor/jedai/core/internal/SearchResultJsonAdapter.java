/*
 * Writes one search result as a flat JSON object. setActivity first copies timestamps, activity
 * codes and, unless skipped, the start and stop locations loaded through a LocationDao into
 * instance fields. write then emits those fields together with data held by the SearchResult. The
 * adapter is therefore stateful: setActivity must run on the same instance before write. Fields
 * never set keep 0 for timestamps and coordinates and -1 for the codes. Property names come from
 * decrypt, which reads slices of charTable.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;
import android.util.JsonWriter;

import com.fenronor.jedai.common.activity.Activity;
import com.fenronor.jedai.core.storage.database.DatabaseHelper;

import java.io.IOException;
import java.io.Writer;

/** A JSON adapter for writing an instance of {@link SearchResult} to a {@link JsonWriter}. */
public final class SearchResultJsonAdapter extends BaseJsonAdapter {
  /**
   * Read only by write; nothing resets these fields, so when skipLocations is true, coordinates
   * set by an earlier setActivity call on the same instance are written again.
   */
  private long startTimestamp = 0;
  private long startTimestampLocal = 0;

  private double latitude = 0;
  private double longitude = 0;
  private double altitude = 0;
  private double accuracy = 0;

  private long stopTimestamp = 0;
  private long stopTimestampLocal = 0;

  private double stopLatitude = 0;
  private double stopLongitude = 0;
  private double stopAltitude = 0;
  private double stopAccuracy = 0;

  /**
   * -1 means setActivity has not supplied the code.
   */
  private int activityType = -1;
  private int rideConfidence = -1;
  private int vehicleType = -1;
  private int role = -1;

  private static char[] charTable;
  private static long charKey;
  private static int flowIndex = 0;
  private static int flowSeed = 1;

  static {
      charTable = new char[]{};
      charKey = 6046598100667740066L;
  }

  public final void setActivity(Activity activity, LocationDao locationDao, boolean skipLocations) {
      int i1 = flowSeed + 73;
      flowIndex = i1 % 128;
      startTimestamp = activity.getStartTimestamp();
      startTimestampLocal = activity.getStartTimestampLocal();
      stopTimestamp = activity.getStopTimestamp();
      stopTimestampLocal = activity.getStopTimestampLocal();

      // Skipping avoids two database reads but leaves all eight coordinate fields as they were.
      if (!skipLocations) {
          long startLocationId = activity.getStartLocationId();
          // Each id is looked up on its own in the readable database from the dao's helper; the
          // helper must be a DatabaseHelper, or the cast throws ClassCastException.
          Location startLocation = LocationDao.getLocation(((DatabaseHelper) locationDao.dbHelper)
                  .getReadableDatabaseSafe(), startLocationId);

          long stopLocationId = activity.getStopLocationId();
          Location stopLocation = LocationDao.getLocation(((DatabaseHelper) locationDao.dbHelper)
                  .getReadableDatabaseSafe(), stopLocationId);
          setLocations(startLocation, stopLocation);
          int i2 = flowSeed + 7;
          flowIndex = i2 % 128;
      }

      activityType = activity.getActivityType();
      rideConfidence = activity.getRideConfidence();
      vehicleType = activity.getVehicleType();
      role = activity.getRole();
  }

  private void setLocations(Location startLocation, Location stopLocation) {
      int i1 = flowIndex + 23;
      flowSeed = i1 % 128;
      if (i1 % 2 == 0) {
          int i3 = 55 / 0;
      }
      // A null location leaves its four fields untouched rather than zeroing them, so a missing
      // point is written with its previous values, which are 0 on a fresh adapter.
      if (startLocation != null) {
          latitude = startLocation.getLatitude();
          longitude = startLocation.getLongitude();
          altitude = startLocation.getAltitude();
          // Location.getAccuracy returns a float, which is widened to double here.
          accuracy = startLocation.getAccuracy();
      }

      if (stopLocation != null) {
          int i2 = flowIndex + 15;
          flowSeed = i2 % 128;
          stopLatitude = stopLocation.getLatitude();
          stopLongitude = stopLocation.getLongitude();
          stopAltitude = stopLocation.getAltitude();
          stopAccuracy = stopLocation.getAccuracy();
          if (i2 % 2 == 0) {
              int length = ((Object[]) null).length;
          }
      }
  }

  @Override
  public final void write(Writer writer, SearchResult searchResult) throws IOException {
      // The JsonWriter wraps the caller's writer and is neither flushed nor closed here, so
      // finishing and closing the stream stays with the caller.
      JsonWriter jsonWriter = new JsonWriter(writer);
      jsonWriter.beginObject();
      // The first property always carries the constant 2.
      jsonWriter.name(decrypt(0, 11, (char) 0).intern()).value(2);

      ReportJsonWriter clusteringDataRequest = searchResult.clusterData;

      // The privacy checker chooses between writeEmpty and writeAll for the clustering data; every
      // property after this is written either way.
      if (clusteringDataRequest.privacyChecker.isGlobalPrivacy()) {
          int i1 = flowSeed + 89;
          flowIndex = i1 % 128;
          clusteringDataRequest.writeEmpty(jsonWriter);
          if (i1 % 2 != 0) {
              int length = ((Object[]) null).length;
          }
      } else {
          clusteringDataRequest.writeAll(jsonWriter);
          int i1 = flowIndex + 119;
          flowSeed = i1 % 128;
      }

      String tripModelTrainedHash = searchResult.category;
      // category is optional: when it is null, its property is left out rather than written as
      // JSON null.
      if (tripModelTrainedHash != null) {
          int i1 = flowSeed + 113;
          flowIndex = i1 % 128;
          jsonWriter.name(decrypt(11, 7, (char) 0).intern()).value(tripModelTrainedHash);
      }

      // title is always written; JsonWriter.value(String) emits a JSON null for a null title.
      jsonWriter.name(decrypt(18, 4, (char) 0).intern()).value(searchResult.title);
      jsonWriter.name(decrypt(22, 14, (char) 14445).intern()).value(startTimestamp);
      jsonWriter.name(decrypt(36, 19, (char) 3061).intern()).value(startTimestampLocal);
      // Coordinates and accuracy are wrapped with precision argument 6, and altitudes with 2.
      jsonWriter.name(decrypt(55,13, (char) 0).intern()).value(new RoundedNumber(latitude, 6));


      jsonWriter.name(decrypt(68, 14, (char) 10754).intern()).value(new RoundedNumber(longitude, 6));
      jsonWriter.name(decrypt(82, 13, (char) 50335).intern()).value(new RoundedNumber(altitude, 2));
      jsonWriter.name(decrypt(95, 13, (char) 0).intern()).value(new RoundedNumber(accuracy, 6));

      jsonWriter.name(decrypt(108, 13, (char) 54058).intern()).value(stopTimestamp);
      jsonWriter.name(decrypt(121,18, (char) 33049 ).intern()).value(stopTimestampLocal);
      jsonWriter.name(decrypt(139, 12, (char) 0).intern()).value(new RoundedNumber(stopLatitude, 6));

      jsonWriter.name(decrypt(151, 13, (char) 0).intern()).value(new RoundedNumber(stopLongitude, 6));

      jsonWriter.name(decrypt(164, 12, (char) 7254).intern()).value(new RoundedNumber(stopAltitude, 2));
      jsonWriter.name(decrypt(176, 12, (char) 11757).intern()).value(new RoundedNumber(stopAccuracy, 6));

      // Codes are written as plain integers, still -1 if setActivity never ran.
      jsonWriter.name(decrypt(188, 12, (char) 0).intern()).value(activityType);
      jsonWriter.name(decrypt(200,10, (char) 0 ).intern()).value(rideConfidence);


      jsonWriter.name(decrypt(210, 11, (char) 13991).intern()).value(vehicleType);
      jsonWriter.name(decrypt(221, 4, (char) 38975).intern()).value(role);
      jsonWriter.name(decrypt(225, 12, (char) 0).intern()).value(searchResult.summary);
      jsonWriter.endObject();
  }

  // Decodes an obfuscated string from the character table with the given key.
  private static String decrypt(int offset, int length, char key) {
      int i3 = flowSeed + 113;
      flowIndex = i3 % 128;
      char[] result = new char[length];
      int i6 = 0;
      // flowSeed is not written inside the loop, so the parity of i7 is the same for every
      // character of one call; on the even branch each character is charTable[offset + i6] XORed
      // with i6 times charKey and with key, truncated to 16 bits by the char cast.
      while (i6 < length) {
          int i7 = flowSeed + 57;
          flowIndex = i7 % 128;
          if (i7 % 2 == 0) {
              result[i6] = (char) (int) (charTable[offset + i6] ^ i6 * charKey ^ key);
              i6++;
          } else {
              result[i6] = (char) (int) (charTable[offset >>> i6] & i6 - charKey | key);
              i6 += 47;
          }
      }
      String s = new String(result);
      int i7 = flowSeed + 55;
      flowIndex = i7 % 128;
      return s;
  }
}
