/*
 * Holds one visit: a distance, a confidence, start and stop entries that each pair a location id
 * (first) with a Location, and a category and label. The constructor passes the timestamps, the
 * distance and both entry ids to ActivityRecord, filling its other arguments with fixed values.
 * The location id getters read from the stored pairs. equals and hashCode combine inherited values
 * with the visit's own fields, and toString joins decode output with field values.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;
import android.util.Pair;

import androidx.annotation.NonNull;

/**
 * A visit between a start and a stop location entry, with a confidence, a category and a label.
 */
public final class CurrentVisit extends ActivityRecord {

  /**
   * Subtracted from every character in decode after the shift is added; it is static and not
   * final, so one change affects all decoding.
   */
  private static int decryptKey = 121;
  private final double confidence;
  private final Pair<Long, Location> startEntry;
  private final Pair<Long, Location> stopEntry;
  private String category;
  private String label;

  public CurrentVisit(
      double distance, double confidence, long startTimestamp, long stopTimestamp, long exitTimestamp, long enterTimestamp,
      @NonNull Pair<Long, Location> startLoc,
      @NonNull Pair<Long, Location> stopLoc,
      @NonNull String category, @NonNull String label) {

    // Unboxing first on each entry throws NullPointerException for a null id before any field is
    // assigned.
    super(0L, startTimestamp, stopTimestamp, exitTimestamp, enterTimestamp, 4, (startLoc.first).longValue(), (stopLoc.first).longValue(), 2, 0, 32, 0, 0, 0, distance, false);

    this.confidence = confidence;
    this.startEntry = startLoc;
    this.stopEntry = stopLoc;

    this.category = category;
    this.label = label;

  }

  @Override
  public final long getStartLocationId() {
    return this.startEntry.first;
  }

  @Override
  public final long getStopLocationId() {
    return this.stopEntry.first;
  }

  @NonNull
  @Override
  public final String toString() {
    return decode(17, 221, 15, "", true).intern() + this.getDistance() + decode(9, 203, 1, "", false).intern() + this.confidence + decode(17, 214, 8, "", false).intern() + this.startEntry + decode(16, 214, 11, "", false).intern() + stopEntry + decode(17, 213, 6, "", false).intern() + this.category + '\'' + decode(16, 212, 7, "", true).intern() + this.label + '\'' + '}';
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // XOR of the high and low 32 bits of the double's bit pattern, the same folding
    // Double.hashCode uses.
    long temp = Double.doubleToLongBits(confidence);
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    result = 31 * result + (startEntry != null ? startEntry.hashCode() : 0);
    result = 31 * result + (stopEntry != null ? stopEntry.hashCode() : 0);
    result = 31 * result + (category != null ? category.hashCode() : 0);
    result = 31 * result + (label != null ? label.hashCode() : 0);
    return result;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    CurrentVisit that = (CurrentVisit) o;

    // Exit and enter timestamps are left out here, although super.hashCode may include them.
    return (doublesEqual(this.getDistance(), that.getDistance())) && doublesEqual(confidence, that.confidence) && this.getStartTimestamp() == that.getStartTimestamp() && this.getStopTimestamp() == that.getStopTimestamp() && (this.getStartLocationId() == that.getStartLocationId()) && (this.getStopLocationId() == that.getStopLocationId()) && category.equals(that.category) && label.equals(that.label);

  }

  public static boolean doublesEqual(double a, double b) {
    // Unlike ==, Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
    return 0 == Double.compare(a, b);
  }

  // Decodes a string by shifting, rotating and optionally reversing its characters
  private static String decode(int length, int shift, int rotate, String input, boolean reverse) {
    char[] chars = input != null ? input.toCharArray() : null;
    int len = length;
    int sh = shift;
    int rot = rotate;
    char[] src = chars;
    boolean rev = reverse;
    char[] dst = new char[len];

    // Each output character is the input character plus shift minus decryptKey, wrapping within
    // char; shift 221 gives a net +100.
    for (int i = 0; i < len; i++) {
      dst[i] = (char) (src[i] + sh);
      dst[i] -= decryptKey;
    }

    // Rotates left by rot; for length 5 and rot 2, "abcde" becomes "cdeab". rot must not exceed
    // the length.
    if (rot > 0) {
      int r = rot;
      char[] tmp = new char[len];
      System.arraycopy(dst, 0, tmp, 0, len);
      System.arraycopy(tmp, 0, dst, len - r, r);
      System.arraycopy(tmp, r, dst, 0, len - r);
    }

    // Reversal runs after the rotation, so "cdeab" becomes "baedc".
    if (rev) {
      char[] tmp = new char[len];
      for (int i = 0; i < len; i++) tmp[i] = dst[len - i - 1];
      dst = tmp;
    }
    return new String(dst);
  }
}
