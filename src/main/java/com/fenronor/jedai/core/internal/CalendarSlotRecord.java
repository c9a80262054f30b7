/*
 * Holds a time-slot record that adds month, day of month, day of week and week of year to the
 * fields BaseRecord keeps. setYear fills the four values from a Calendar after the parent has done
 * its own part. toContentValues adds them to the parent's values as four integer columns whose
 * names decrypt builds at run time from a shared static char table. equals and hashCode both fold
 * the same four fields on top of the parent's result, so the two stay consistent.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;

import androidx.annotation.NonNull;

import java.util.Calendar;

/**
 * Extends {@code BaseRecord} with calendar fields:
 * <ul>
 * <li>The {@code month} of the slot</li>
 * <li>The {@code dayOfMonth} of the slot</li>
 * <li>The {@code dayOfWeek} of the slot</li>
 * <li>The {@code weekOfYear} of the slot</li>
 * </ul>
 *
 * @see BaseRecord
 */
public final class CalendarSlotRecord extends BaseRecord {

    /**
     * Stored as 1 to 12, not as Calendar's zero-based month; see setYear.
     */
    private int month;
    private int dayOfMonth;
    /**
     * Calendar.DAY_OF_WEEK value, 1 for Sunday up to 7 for Saturday.
     */
    private int dayOfWeek;
    /**
     * Comes from WeekCalculator.weekOfYear on the calendar's instant, not from
     * Calendar.WEEK_OF_YEAR.
     */
    private int weekOfYear;
    /**
     * Shared table that decrypt reads column-name characters from; each call reads the slice given
     * by its offset and length.
     */
    private static char[] cipherChars;
    private static long cipherKey;
    /**
     * Static counters shared by every instance. Each method rewrites one from the other modulo
     * 128, so both stay in the range 0 to 127.
     */
    private static int sequenceState = 0;
    private static int sequenceSeed = 1;

    static {
        cipherChars = new char[]{};
        cipherKey = 6274234508187191568L;
    }        
    
    /**
     * Constructor for this class
     *
     * @param recordName The name of the record
     * @param recordCategory The category of the record
     * @param recordKind The kind of the record
     * @param start the start time
     * @param stop the stop time
     */
    public CalendarSlotRecord(@NonNull RecordName recordName,
							  @NonNull RecordCategory recordCategory,
							  @NonNull RecordKind recordKind,
							  long start,
							  long stop) {
        // Only setYear writes the four calendar fields; until it runs they keep Java's default of
        // 0.
        super(recordName, recordCategory, recordKind, start, stop);
    }

    /**
     * Default constructor for this class.
     */
    public CalendarSlotRecord() {
        super();
    }
        
    /**
     * Initializes the calendar fields from provided calendar instance. It also calls
     * the same method from parent
     */
    @Override
    protected final void setYear(@NonNull Calendar calendar) {
        sequenceState = (sequenceSeed + 31) % 128;
		if ((sequenceSeed + 31) % 2 != 0){}
        super.setYear(calendar);
        // Calendar.MONTH counts from 0, so one is added: a date in March gives 2 and is stored as
        // 3.
        month = calendar.get(Calendar.MONTH) + 1;
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        weekOfYear = WeekCalculator.weekOfYear(calendar.getTimeInMillis());
        sequenceSeed = (sequenceState + 43) % 128;
		switch ((sequenceState + 43) % 2 == 0 ? 0 : 1) {
		case 1:
		return;
		default:
		// deliberately dereferences null and throws
		((CalendarSlotRecord) null).superHashCode();
		break;
		}
    }

    @NonNull
    @Override
    public final ContentValues
            toContentValues() {
        sequenceState = (sequenceSeed + 37) % 128;
		if ((sequenceSeed + 37) % 2 != 0){}
        // Starts from the parent's values, so the result carries the base columns as well as the
        // four added here.
        ContentValues values = super.toContentValues();

        // Each key is built by decrypt from a different slice of the table, with offsets 0, 5, 8
        // and 15 and lengths 5, 3, 7 and 4. Each key is then interned, so equal keys share one
        // String instance.
        values.put(decrypt('\0', 0, 5).intern(), month);
        values.put(decrypt('\u0467', 5, 3).intern(), dayOfMonth);
        values.put(decrypt('\0', 8, 7).intern(), dayOfWeek);
        values.put(decrypt('\0', 15, 4).intern(), weekOfYear);
        sequenceState = (sequenceSeed + 19) % 128;
		switch ((sequenceSeed + 19) % 2 != 0 ? 36 : 5) {
		case 36:
		// deliberately dereferences null and throws
		((Object[])null).clone();
		break;
        default:
        break;
		}
        return values;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            sequenceState = (sequenceSeed + 71) % 128;
            sequenceState = (sequenceSeed + 29) % 128;
            if ((sequenceSeed + 29) % 2 != 0) {
                // deliberately divides by zero and throws
                int quotient = 47 / 0;
            }
            return true;
        }
        if (obj == null) {
            sequenceState = (sequenceSeed + 5) % 128;
            if ((sequenceSeed + 5) % 2 != 0) {}
            return false;
        }
        // Exact class match rather than instanceof, so this method returns false for any object of
        // another class, including a plain BaseRecord.
        if (getClass() != obj.getClass()) {
            sequenceState = (sequenceSeed + 5) % 128;
            if ((sequenceSeed + 5) % 2 != 0) {}
            return false;
        }
        // Base fields are compared first; the four calendar fields are checked only when those
        // match.
        if (!super.equals(obj)) {
            return false;
        }
        CalendarSlotRecord other = (CalendarSlotRecord) obj;
        if (month != other.month) {
            return false;
        }
        if (dayOfMonth != other.dayOfMonth) {
            return false;
        }
        if (weekOfYear != other.weekOfYear) {
            sequenceState = (sequenceSeed + 33) % 128;
			if ((sequenceSeed + 33) % 2 != 0) {}
            return false;
        }
        if (dayOfWeek != other.dayOfWeek) { 
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        sequenceSeed = (sequenceState + 29) % 128;
		if ((sequenceState + 29) % 2 == 0){}
        final int prime = 31;
        // Example: with a parent hash of 1, month 3, dayOfMonth 5, dayOfWeek 2 and weekOfYear 10,
        // the steps give 34, 1059, 32831 and then 1017771.
        int result = super.hashCode();
        result = prime * result + month;
        result = prime * result + dayOfMonth;
        result = prime * result + dayOfWeek;
        result = prime * result + weekOfYear;
        sequenceSeed = (sequenceState + 55) % 128;
		if ((sequenceState + 55) % 2 == 0){}
        return result;
    }

	/**
	 * Returns a string of length characters drawn from cipherChars, starting at offset. On the
	 * branch taken when sequenceSeed + 111 is even, character i is the table entry at offset + i
	 * XORed with i times cipherKey and with keyChar, then cut to 16 bits.
	 */
	private static String decrypt(char keyChar, int offset, int length) 
    {
		sequenceState = (sequenceSeed + 7) % 128;
		if ((sequenceSeed + 7) % 2 != 0) {}
        char key = keyChar;
		int start = offset;
		int count = length;
        char[] result = new char[count];
        int index = 0;

		sequenceState = (sequenceSeed + 77) % 128;
		switch ((sequenceSeed + 77) % 2 != 0 ? 33 : 99) {
		
		case 33:
    	int quotient = 3 / 4;
    	
		break;
        default:
    	
		}	
	    while(index<count) {
		sequenceState = (sequenceSeed + 111) % 128;
		switch ((sequenceSeed + 111) % 2 != 0 ? 1 : 0) {        
		case 0:
        result[index] = (char)((cipherChars[start + index] ^ ((index * cipherKey) ^ key)));
        index ++;
		break;
        default:
        result[index] = (char)(((cipherChars[start << index]/(index/cipherKey)) % key));
        index += 116;

		}	
	}
	return new String(result);	
	}

    /**
     * Gives BaseRecord's hash without the calendar fields that this class's override adds.
     */
    private int superHashCode() {
        return super.hashCode();
    }
	
}
