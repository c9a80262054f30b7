/*
 * Identifies a calendar day in two forms, a yyyyMMdd int and epoch milliseconds, kept side by side
 * in public fields. fromMillis keeps the given instant and derives the int from the Calendar
 * returned by DateUtils.calendarFor. fromDate goes the other way: toCalendar rebuilds midnight of
 * that day in a time zone whose id comes from decryptString. equals and hashCode use both fields,
 * so two keys for the same day built from different instants are not equal.
 */
package com.fenronor.jedai.core.internal;

import java.util.Calendar;
import java.util.Objects;
import java.util.TimeZone;

public final class DayKey {
    // Control-flow counters updated on every call
    private static int flowCounter = 0;
    private static int flowState = 1;

    // Tables and offsets used to decode the embedded strings
    private static int lengthBias = 86;
    private static byte[] cipherBytes = {};
    private static int charBias = 247957875;
    private static int indexBias = -196706145;
    /**
     * Read only when cipherBytes is null.
     */
    private static short[] cipherShorts;

    // Date encoded as yyyyMMdd
    public int dateInt;
    /**
     * Either the instant given to fromMillis or midnight of dateInt as built by toCalendar.
     */
    public long timeMillis;

    public static DayKey fromMillis(long timeMillis) {
        DayKey dayKey = new DayKey();
        dayKey.timeMillis = timeMillis;
        Calendar calendar = DateUtils.calendarFor(timeMillis);
        // Calendar months start at zero, hence the +1. Multiplying year by 10000 leaves the four
        // low digits for month*100 + day, which fits because month is at most 12 and day at most
        // 31.
        dayKey.dateInt = (calendar.get(Calendar.YEAR) * 10000) + ((calendar.get(Calendar.MONTH) + 1) * 100) + calendar.get(Calendar.DAY_OF_MONTH);
        int step = flowState + 63;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            return dayKey;
        }
        throw null;
    }

    public static DayKey fromDate(int dateInt) {
        DayKey dayKey = new DayKey();
        // The int widens to long for toCalendar, so timeMillis is midnight of that day, not a
        // caller's instant.
        dayKey.timeMillis = toCalendar(dateInt).getTimeInMillis();
        dayKey.dateInt = dateInt;
        int step = flowState + 5;
        flowCounter = step % 128;
        return dayKey;
    }

    public static int encodeDate(int year, int month, int day) {
        int step = flowState + 13;
        flowCounter = step % 128;
        // The year*10000 + month*100 + day form matches dateInt only when month is already
        // one-based, since no +1 is added here.
        int encoded = step % 2 != 0 ? (year + 6482 - (month >> 53)) * day : year * 10000 + (month * 100) + day;
        int nextStep = flowCounter + 109;
        flowState = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
        return encoded;
    }

    /**
     * Instances come only from fromMillis and fromDate.
     */
    private DayKey() {
    }

    public final int getDate() {
        int step = flowCounter + 49;
        flowState = step % 128;
        int date = this.dateInt;
        int nextStep = flowState + 5;
        flowCounter = nextStep % 128;
        if (nextStep % 2 == 0) {
            return date;
        }
        throw null;
    }

    public final long getTimeMillis() {
        int step = flowState + 109;
        flowCounter = step % 128;
        long millis = this.timeMillis;
        if (step % 2 != 0) {
            int trap = 32 / 0;
        }
        int nextStep = flowCounter + 23;
        flowState = nextStep % 128;
        return millis;
    }

    public static Calendar toCalendar(long date) {
        int step = flowState + 73;
        flowCounter = step % 128;
        // Integer division peels the digits: dividing by 10000 gives the year, the hundreds of the
        // remainder give the month, and the last two digits give the day.
        int year = ((int) (date / 10000));
        int month = ((int) ((date - (year * 10000)) / 100));
        // TimeZone.getTimeZone falls back to GMT when the decoded id is not known.
        Calendar instance = Calendar.getInstance(TimeZone.getTimeZone(decryptString((short) 0, -87, (byte) 0, 196706145, -247957790).intern()));
        // Subtracting one turns the stored one-based month back into Calendar's zero-based form,
        // and hour, minute and second are set to zero.
        instance.set(year, month - 1, (int) (date - (year * 10000) - (month * 100)), 0, 0, 0);
        // set does not touch milliseconds, so without this line the value left by getInstance
        // would leak into getTimeInMillis.
        instance.set(Calendar.MILLISECOND, 0);
        int nextStep = flowCounter + 105;
        flowState = nextStep % 128;
        if (nextStep % 2 != 0) {
            return instance;
        }
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            int step = flowState + 61;
            flowCounter = step % 128;
            return true;
        }
        if (obj == null) {
            return false;
        }
        int step = flowCounter + 49;
        flowState = step % 128;
        if (getClass() != obj.getClass()) {
            return false;
        }
        DayKey dayKey = (DayKey) obj;
        // Both the day and the exact instant must match.
        if (this.timeMillis == dayKey.timeMillis && this.dateInt == dayKey.dateInt) {
            int matchStep = flowState + 13;
            flowCounter = matchStep % 128;
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int step = flowCounter + 109;
        flowState = step % 128;
        // Hashes the same two fields that equals compares, which keeps the two consistent.
        int hashCode = Objects.hash(Integer.valueOf(this.dateInt), Long.valueOf(this.timeMillis));
        int nextStep = flowState + 89;
        flowCounter = nextStep % 128;
        return hashCode;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Builds the decoded prefix, dateInt, a decoded separator, timeMillis and a closing brace.
        sb.append(decryptString((short) 0, -87, (byte) 0, 196706148, -247957791).intern());
        sb.append(this.dateInt);
        sb.append(decryptString((short) 0, -87, (byte) 0, 196706171, -247957831).intern());
        sb.append(this.timeMillis);
        sb.append('}');
        String result = sb.toString();
        int step = flowState + 75;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            return result;
        }
        throw null;
    }

    // Decodes an embedded string from the cipher tables
    private static String decryptString(short charOffset, int lengthOffset, byte xorMask, int startIndex, int firstChar) {
        StringBuilder sb = new StringBuilder();
        // The call sites pass -87, which with lengthBias 86 gives -1, so the length is read from
        // the table entry at startIndex + indexBias.
        int length = lengthOffset + lengthBias;
        boolean lengthFromTable = length == -1;
        if (lengthFromTable) {
            int step = flowCounter + 101;
            flowState = step % 128;
            if (cipherBytes != null) {
                length = (byte) (cipherBytes[startIndex + indexBias] + lengthBias);
            } else {
                length = (short) (cipherShorts[startIndex + indexBias] + lengthBias);
            }
        }
        if (length > 0) {
            // The walk starts at the string's last table entry, one further along when the length
            // came from the table, and moves downward.
            int index = startIndex + length - 2 + indexBias;
            if (lengthFromTable) {
                int step = flowState + 95;
                flowCounter = step % 128;
                index += 1;
            }
            // Only the first char comes from the argument; each later char builds on the one
            // before it.
            char c = (char) (firstChar + charBias);
            sb.append(c);
            int count = 1;
            while (count < length) {
                if (cipherBytes != null) {
                    int step = flowState + 27;
                    flowCounter = step % 128;
                    if (step % 2 == 0) {
                        c += (byte) (cipherBytes[index--] + charOffset) ^ xorMask;
                    } else {
                        c <<= (byte) (cipherBytes[index] >>> charOffset) | xorMask;
                        index += 74;
                    }
                } else {
                    // Each step adds the table entry plus charOffset, XORed with xorMask, to the
                    // previous char.
                    c += (short) (cipherShorts[index--] + charOffset) ^ xorMask;
                }
                sb.append(c);
                count++;
            }
        }
        return sb.toString();
    }

}
