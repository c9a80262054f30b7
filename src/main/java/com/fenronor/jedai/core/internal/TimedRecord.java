/*
 * Record type that adds a minute-of-time field to the base record. Setting the year through
 * setYear also derives that field from the calendar's timestamp. The field is written into the
 * ContentValues row and takes part in equals and hashCode. The static counter and seed fields are
 * shared by every instance and rewritten on most method calls.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;

import androidx.annotation.NonNull;

import java.util.Calendar;

public final class TimedRecord extends BaseRecord {
  /**
   * Mixed into each decoded char by decryptString; only its low 16 bits survive the cast to char.
   */
  private static long key = 1184569321057351524L;
  private static int counter = 0;
  private static int seed = 1;

  /**
   * Minutes derived from the last calendar passed to setYear; stays 0 on a record that setYear
   * never touched.
   */
  private int missing;

  public TimedRecord(@NonNull RecordName recordName, @NonNull RecordCategory recordCategory,
                     @NonNull RecordKind recordKind, long startTime, long endTime) {
    super(recordName, recordCategory, recordKind, startTime, endTime);
  }

  public TimedRecord() {
    super();
  }

  @Override
  protected final void setYear(@NonNull Calendar time) {
    int next = seed + 79;
    counter = next % 128;
    super.setYear(time);
    // Taken from the calendar's millisecond timestamp, so each later setYear call overwrites the
    // value.
    this.missing = TimeUtils.minutesOf(time.getTimeInMillis());
    next = counter + 123;
    seed = next % 128;
    switch (next % 2 == 0 ? 70 : 86) {
      case 86:
        return;
      default:
        int quotient = 22 / 0;
        return;
    }
  }

  @NonNull
  @Override
  public final ContentValues toContentValues() {
    int next = counter + 23;
    seed = next % 128;
    ContentValues result;
    switch (next % 2 == 0 ? 44 : 49) {
      case 49: {
        result = super.toContentValues();
        // The column name is decoded at runtime and interned, and the minute field is stored under
        // it next to the base columns.
        result.put(decryptString("").intern(), this.missing);
        return result;
      }
      default: {
        result = super.toContentValues();
        result.put(decryptString("").intern(), this.missing);
        int quotient = 75 / 0;
        return result;
      }
    }
  }

  @Override
  public final boolean equals(Object another) {
    if (this == another) {
      int next = seed + 121;
      counter = next % 128;
      return true;
    }

    if (another == null) {
      return false;
    }

    int next = counter + 83;
    seed = next % 128;
    if (next % 2 == 0) {
      Class<?> thisClass = this.getClass();
      Class<?> otherClass = another.getClass();
      int length = ((Object[]) null).length;
      if (thisClass != otherClass) {
        return false;
      }
    } else if (this.getClass() != another.getClass()) {
      return false;
    }

    // Base fields must match before the minute field is compared, so two records differing only in
    // base data are never equal.
    if (!super.equals(another)) {
      next = seed + 67;
      counter = next % 128;
      return false;
    }

    // The cast cannot fail because the classes were already found identical above.
    TimedRecord rhs = ((TimedRecord) another);
    return this.missing == rhs.missing;
  }

  @Override
  public final int hashCode() {
    int next = counter + 105;
    seed = next % 128;
    // In the odd branch this is the usual 31-multiplier combination; for example, a super hash of
    // 10 and a minute value of 5 gives 10 * 31 + 5 = 315.
    int result = next % 2 != 0 ? super.hashCode() * 31 + this.missing : super.hashCode() >>> 85 >> this.missing;
    next = seed + 57;
    counter = next % 128;
    if (next % 2 != 0) {
      int quotient = 9 / 0;
    }
    return result;
  }

  // The first char of the encoded string keys the XOR of the remaining chars.
  private static String decryptString(String encoded) {
    Object source = encoded;
    if (source != null) {
      int next = counter + 55;
      seed = next % 128;
      source = ((String) source).toCharArray();
      next = counter + 11;
      seed = next % 128;
    }

    char[] chars = (char[]) source;
    // The first char acts as the per-string key and is not part of the output, so the result is
    // one char shorter than the input.
    char first = chars[0];
    char[] result = new char[chars.length - 1];
    int index = 1;
    while (index < chars.length) {
      // Each output char is the input char XOR its index times the first char, XOR the static key,
      // truncated to 16 bits.
      result[index - 1] = (char) (int) (chars[index] ^ index * first ^ key);
      ++index;
      int next = seed + 103;
      counter = next % 128;
    }

    return new String(result);
  }
}
