/*
 * Abstract record holding a name, category, start and end time-slot indices, kind and calendar
 * year. It writes these into ContentValues for storage and uses them for value equality and
 * hashing. The full constructor turns two long times into slot indices and a year, while the
 * no-argument constructor leaves every field at its default. toContentValues writes three further
 * columns as nulls, and hashCode counts them as zero. Several methods step static counters that
 * all instances share.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import java.util.Calendar;
import java.util.Objects;

public abstract class BaseRecord
  implements ContentValuesSource
{
  private String name;
  private String category;
  private int startValue;
  private int endValue;
  private int kind;
  private int year;
  private static char[] charTable;
  private static int charShift;
  private static boolean charMode;
  private static boolean byteMode;
  private static int counter = 0;
  private static int seed = 1;

  static
  {
    charShift = 39;
    charMode = true;
    byteMode = true;
    charTable = new char[] {};
  }

  /**
   * Both times go through TimeSlot.fromTime to get a slot index, but the year is taken from the
   * start time only, so a record that crosses into a new year keeps its start year.
   */
  public BaseRecord(@NonNull RecordName recordName, @NonNull RecordCategory recordCategory, @NonNull RecordKind recordKind, long startTime, long endTime)
  {
    Calendar calendar = CalendarUtils.toCalendar(startTime);
    this.name = recordName.value;
    this.category = recordCategory.value;
    this.kind = recordKind.value;
    this.startValue = TimeSlot.fromTime(startTime).index;
    this.endValue = TimeSlot.fromTime(endTime).index;
    // setYear can be overridden and is called from the constructor, so an override runs before the
    // subclass's own field initializers. Because it is @CallSuper, the override must call up or
    // year stays 0.
    setYear(calendar);
  }
  
  /**
   * Leaves name and category null and every int at 0; equals and hashCode both accept null
   * strings.
   */
  public BaseRecord() {}
  
  @CallSuper
  protected void setYear(@NonNull Calendar calendar)
  {
    int k = seed + 71;
    counter = (k % 128);
    this.year = calendar.get(Calendar.YEAR);
    int j = counter + 21;
    seed = (j % 128);
    if (j % 2 == 0)
    {
      int length = ((Object[]) null).length;
    }
  }
  
  @Override
  @NonNull
  @CallSuper
  public ContentValues toContentValues()
  {
    // Nine columns are written, each keyed by an interned string from decrypt. Three of them hold
    // typed nulls, so the key is present with an empty value.
    ContentValues values = new ContentValues();
    values.put(decrypt(null, null, 127, "").intern(), this.name);
    values.put(decrypt(null, null, 127, "").intern(), this.category);
    values.put(decrypt(null, null, 127, "").intern(), Integer.valueOf(this.startValue));
    values.put(decrypt(null, null, 127, "").intern(), Integer.valueOf(this.endValue));
    // The casts choose a put overload; a bare null would be ambiguous to the compiler.
    values.put(decrypt(null, null, 127, "").intern(), (String)null);
    values.put(decrypt(null, null, 127, "").intern(), (Double)null);
    values.put(decrypt(null, null, 127, "").intern(), (Long)null);
    values.put(decrypt(null, null, 127, "").intern(), Integer.valueOf(this.kind));
    values.put(decrypt(null, null, 127, "").intern(), Integer.valueOf(this.year));
    int j = counter + 113;
    seed = (j % 128);
    if (j % 2 == 0)
    {
      int length = ((Object[]) null).length;
    }
    return values;
  }
  
  /**
   * Matches only the exact same class, so two different subclasses with identical fields are never
   * equal. The int fields are compared before the strings, and Objects.equals treats two null
   * names or categories as equal.
   */
  @Override
  public boolean equals(Object o)
  {
    if (this == o) {
      return true;
    }
    if ((o == null) || (getClass() != o.getClass())) {
      return false;
    }
    BaseRecord other = (BaseRecord)o;
    if (this.startValue != other.startValue)
    {
      int j = seed + 41;
      counter = (j % 128);
      return false;
    }
    if (this.endValue != other.endValue)
    {
      int j = seed + 17;
      counter = (j % 128);
      return false;
    }
    if (this.kind != other.kind) {
      return false;
    }
    if (this.year != other.year) {
      return false;
    }
    if (!Objects.equals(this.name, other.name)) {
      return false;
    }
    if (!Objects.equals(this.category, other.category)) {
      return false;
    }
    if (!Objects.equals(null, null))
    {
      int j = seed + 85;
      counter = (j % 128);
      return false;
    }
    if (!Objects.equals(null, null))
    {
      int j = seed + 5;
      counter = (j % 128);
      return false;
    }
    return Objects.equals(null, null);
  }
  
  /**
   * Combines the fields that equals compares with the usual multiplier of 31, so equal records
   * hash equally. A null name or category contributes 0.
   */
  @Override
  public int hashCode()
  {
    int j = counter + 121;
    seed = (j % 128);
    int nameHash;
    if (this.name != null)
    {
      int k = counter + 119;
      seed = (k % 128);
      nameHash = this.name.hashCode();
    }
    else
    {
      nameHash = 0;
    }
    int categoryHash = this.category != null ? this.category.hashCode() : 0;
    int result = nameHash * 31 + categoryHash;
    result = result * 31 + this.startValue;
    result = result * 31 + this.endValue;
    // the three columns that are always null hash to 0
    result = ((result * 31) * 31) * 31;
    result = result * 31 + this.kind;
    // Overflow wraps around silently, which does no harm to a hash value.
    return result * 31 + this.year;
  }

  /**
   * Builds a string by taking input codes back to front, looking each one up in charTable with an
   * offset, and subtracting charShift. The flags byteMode and charMode choose which input is read:
   * encoded bytes, the codes array or the text chars.
   */
  private static String decrypt(int[] codes, String text, int offset, String encoded)
  {
    try
    {
      byte[] encodedBytes = null;
      if (encoded != null)
      {
        int j = counter + 27;
        seed = (j % 128);
        encodedBytes = encoded.getBytes("");
        if (j % 2 == 0)
        {
          int trap = 14 / 0;
        }
      }
      char[] textChars = null;
      if (text != null)
      {
        int j = counter + 39;
        seed = (j % 128);
        textChars = text.toCharArray();
      }
      // The static block sets byteMode to true, so this branch is checked first and is the one
      // taken.
      if (byteMode)
      {
        int length = encodedBytes.length;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
          result[i] = (char)(charTable[encodedBytes[length - 1 - i] + offset] - charShift);
        }
        return new String(result);
      }
      if (!charMode)
      {
        int length = codes.length;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
          result[i] = (char)(charTable[codes[length - 1 - i] - offset] - charShift);
        }
        return new String(result);
      }
      int length = textChars.length;
      char[] result = new char[length];
      int i = 0;
      while (i < length)
      {
        int j = counter + 67;
        seed = (j % 128);
        if (j % 2 == 0)
        {
          result[i] = (char)(charTable[textChars[(length >>> 0) * i] >> offset] / charShift);
          i += 52;
        }
        else
        {
          result[i] = (char)(charTable[textChars[length - 1 - i] - offset] - charShift);
          i++;
        }
      }
      String decoded = new String(result);
      int j = counter + 59;
      seed = (j % 128);
      return decoded;
    }
    catch (Throwable t)
    {
      // Every exception, checked or not, is passed through rethrow unchanged, so decrypt needs no
      // throws clause.
      throw rethrow(t);
    }
  }

  // rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // Casting to the type parameter T lets the compiler accept a checked throwable without
    // declaring it; at run time the original throwable propagates as it is.
    throw (T) thrown;
  }
}
