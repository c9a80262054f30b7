/*
 * Static calendar helpers that turn an epoch-millisecond instant into day, week, month and year
 * boundaries, or shift it by calendar amounts, all in one time zone whose ID comes from
 * decodeString. Most methods get a Calendar from calendarFor, adjust fields and read
 * getTimeInMillis back. Two shared counters, stateA and stateB, are advanced on each call, and
 * their parity picks between alternative branches. The static initializer must run initKeys before
 * anything calls decodeString, because the seeds and table that decodeString reads are only set
 * there.
 */
package com.fenronor.jedai.core.internal;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class DateUtils {
    // Midnight of 2017-12-31, the base for week numbering.
    public static final long referenceDate;
    /**
     * Added to decodeString's negative offset argument to form a table index; assigned only in
     * initKeys.
     */
    private static int seedA;
    /**
     * Added to each length argument in decodeString; a sum of exactly -1 means the length is read
     * from the table instead.
     */
    private static int keyOffset;
    /**
     * Added to decodeString's first argument to produce the first character of the result.
     */
    private static int seedB;
    /**
     * decodeString reads byteTable whenever it is non-null and falls back to shortTable otherwise;
     * initKeys assigns byteTable and leaves shortTable unset.
     */
    private static byte[] byteTable;
    private static short[] shortTable;
    /**
     * Both counters stay within 0..127: a method adds a constant to one, stores the sum mod 128 in
     * the other, and the sum's parity chooses which branch follows.
     */
    private static int stateA = 0;
    private static int stateB;

    static {
        stateB = 1;
        // initKeys must come first, since dateMillis on the next line calls decodeString, which
        // reads the keys and table that initKeys assigns.
        initKeys();
        referenceDate = dateMillis(2017, 12, 31);
        int i = stateA + 9;
        stateB = i % 128;
        switch (i % 2 == 0 ? 1 : 0) {
            case 0:
                break;
            default:
                try {
                    ((DateUtils) null).baseHashCode();
                    break;
                } catch (Throwable th) {
                    throw th;
                }
        }
    }

    /**
     * Builds a fresh Calendar in the decoded zone and default locale and sets it to time; callers
     * mutate it freely because each call returns a new instance.
     */
    public static Calendar calendarFor(long time) {
        Calendar instance = Calendar.getInstance(TimeZone.getTimeZone(
                decodeString((short) 0, -60, (byte) -67, -535402071, -559634784).intern()));
        instance.setTime(new Date(time));
        int i = stateB + 119;
        stateA = i % 128;
        switch (i % 2 != 0 ? 45 : 40) {
            case 40:
                return instance;
            default:
                try {
                    int i2 = 98 / 0;
                    return instance;
                } catch (Throwable th) {
                    throw th;
                }
        }
    }

    public static long startOfNextDay(long time) {
        int i = stateB + 71;
        stateA = i % 128;
        long timeInMillis;
        switch (i % 2 != 0 ? 51 : 61) {
            case 51: {
                Calendar calendarFor = calendarFor(time);
                calendarFor.add(83, 0);
                calendarFor.set(31, 1);
                calendarFor.set(74, 1);
                calendarFor.set(66, 1);
                calendarFor.set(26, 0);
                timeInMillis = calendarFor.getTimeInMillis();
                break;
            }
            default: {
                // Adding to DAY_OF_YEAR carries into the year, so 15:30 on December 31 becomes
                // midnight on January 1 of the next year.
                Calendar calendarFor = calendarFor(time);
                calendarFor.add(Calendar.DAY_OF_YEAR, 1);
                calendarFor.set(Calendar.HOUR_OF_DAY, 0);
                calendarFor.set(Calendar.MINUTE, 0);
                calendarFor.set(Calendar.SECOND, 0);
                calendarFor.set(Calendar.MILLISECOND, 0);
                timeInMillis = calendarFor.getTimeInMillis();
                break;
            }
        }
        int i2 = stateA + 35;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {
        }
        return timeInMillis;
    }

    public static long startOfNextMonth(long time) {
        int i = stateB + 69;
        stateA = i % 128;
        long timeInMillis;
        switch (i % 2 != 0 ? 6 : 96) {
            case 6: {
                Calendar instance = calendarFor(time);
                instance.add(5, 1);
                instance.set(5, 0);
                instance.set(10, 0);
                instance.set(71, 0);
                instance.set(48, 0);
                instance.set(21, 1);
                timeInMillis = instance.getTimeInMillis();
                break;
            }
            default: {
                Calendar instance = calendarFor(time);
                // Adding a month first clamps the day, e.g. January 31 becomes February 28 or 29;
                // setting day 1 afterwards makes the result the first of that month anyway.
                instance.add(Calendar.MONTH, 1);
                instance.set(Calendar.DAY_OF_MONTH, 1);
                instance.set(Calendar.HOUR_OF_DAY, 0);
                instance.set(Calendar.MINUTE, 0);
                instance.set(Calendar.SECOND, 0);
                instance.set(Calendar.MILLISECOND, 0);
                timeInMillis = instance.getTimeInMillis();
                break;
            }
        }
        return timeInMillis;
    }

    public static long startOfNextWeek(long time) {
        int i = stateB + 117;
        stateA = i % 128;
        if (i % 2 != 0) {
        }
        Calendar calendarFor = calendarFor(time);
        calendarFor.add(Calendar.WEEK_OF_YEAR, 1);
        // DAY_OF_WEEK is resolved within the week defined by the calendar's first day of week,
        // which comes from the default locale, so SUNDAY is the start of the next week where weeks
        // begin on Sunday and its end where they begin on Monday.
        calendarFor.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        calendarFor.set(Calendar.HOUR_OF_DAY, 0);
        calendarFor.set(Calendar.MINUTE, 0);
        calendarFor.set(Calendar.SECOND, 0);
        calendarFor.set(Calendar.MILLISECOND, 0);
        long timeInMillis = calendarFor.getTimeInMillis();
        int i2 = stateA + 49;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {
        }
        return timeInMillis;
    }

    public static int yearOf(long time) {
        int i = stateA + 29;
        stateB = i % 128;
        if (i % 2 == 0) {
        }
        // The year is read in the decoded zone, so near New Year it can differ from the year in
        // the JVM's default zone.
        int year = calendarFor(time).get(Calendar.YEAR);
        int i3 = stateA + 67;
        stateB = i3 % 128;
        switch (i3 % 2 == 0 ? 44 : 37) {
            case 44:
                try {
                    int i4 = 17 / 0;
                    return year;
                } catch (Throwable th) {
                    throw th;
                }
            default:
                return year;
        }
    }

    public static int weeksSinceReference(long time) {
        int i;
        int i2 = stateA + 27;
        stateB = i2 % 128;
        switch (i2 % 2 == 0 ? 56 : 69) {
            case 69:
                // 604800000 is the number of milliseconds in seven days; integer division
                // truncates toward zero, so 10 days after referenceDate gives 1, and 3 days before
                // it gives 0, not -1.
                i = (int) ((time - referenceDate) / 604800000L);
                break;
            default:
                i = (int) ((time + referenceDate) / 604800000L);
                break;
        }
        return i;
    }

    public static String getLabel(int i) {
        int i2 = stateB + 117;
        stateA = i2 % 128;
        if (i2 % 2 != 0) {
        }
        // Only i from 1 through 7 maps, via i - 1, to its own interned string; any other value
        // throws IllegalStateException with i - 1 appended to the message, so getLabel(8) reports
        // 7.
        int i3 = i - 1;
        switch (i3) {
            case 0:
                return decodeString((short) 0, -57, (byte) -116, -535402069, -559634754).intern();
            case 1:
                return decodeString((short) 0, -57, (byte) -120, -535402064, -559634760).intern();
            case 2:
                return decodeString((short) 0, -56, (byte) -62, -535402059, -559634753).intern();
            case 3:
                return decodeString((short) 0, -54, (byte) 88, -535402053, -559634750).intern();
            case 4:
                return decodeString((short) 0, -55, (byte) 33, -535402045, -559634753).intern();
            case 5:
                return decodeString((short) 0, -57, (byte) -93, -535402038, -559634767).intern();
            case 6: {
                String intern2 = decodeString((short) 0, -55, (byte) -48, -535402033, -559634754).intern();
                int i4 = stateA + 59;
                stateB = i4 % 128;
                if (i4 % 2 == 0) {
                }
                return intern2;
            }
            default:
                throw new IllegalStateException(
                        decodeString((short) 0, -38, (byte) 32, -535402026, -559634796).intern() + i3);
        }
    }

    public static long monthMillis(int year, int month, boolean z) {
        int i3 = stateA + 123;
        stateB = i3 % 128;
        if (i3 % 2 == 0) {
        }
        // month is 1-based, and since the Calendar is lenient, month 13 rolls into January of year
        // + 1. Every field down to milliseconds is set below, so the current time that getInstance
        // starts from leaves no trace.
        Calendar instance = Calendar.getInstance(TimeZone.getTimeZone(
                decodeString((short) 0, -60, (byte) -67, -535402071, -559634784).intern()));
        instance.set(Calendar.YEAR, year);
        instance.set(Calendar.MONTH, month - 1);
        instance.set(Calendar.DAY_OF_MONTH, 1);
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        // With z true the result is midnight on the first of that month; with z false one month is
        // added, so (2020, 12, false) gives January 1, 2021.
        switch (!z ? 5 : 12) {
            case 5: {
                int i4 = stateB + 87;
                stateA = i4 % 128;
                if (i4 % 2 != 0) {
                }
                instance.add(Calendar.MONTH, 1);
                int i5 = stateA + 43;
                stateB = i5 % 128;
                if (i5 % 2 == 0) {
                }
                break;
            }
            default:
                break;
        }
        return instance.getTimeInMillis();
    }

    public static long endOfWeek(long time) {
        int i = stateA + 93;
        stateB = i % 128;
        if (i % 2 == 0) {
        }
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so a Wednesday (4) moves forward 4
        // days and a Sunday a full 7, landing on a later Sunday at the same time of day; steps are
        // fixed 24-hour spans, not calendar days.
        long j2 = time + (8 - calendarFor(time).get(Calendar.DAY_OF_WEEK)) * 86400000L;
        int i2 = stateA + 41;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {
        }
        return j2;
    }

    public static long startOfWeek(long time) {
        int i = stateA + 61;
        stateB = i % 128;
        if (i % 2 == 0) {
        }
        // Subtracting DAY_OF_WEEK - 1 days takes a Wednesday (4) back 3 days to Sunday and leaves
        // a Sunday unchanged; the time of day is kept, not zeroed.
        long j2 = time - (calendarFor(time).get(Calendar.DAY_OF_WEEK) - 1) * 86400000L;
        int i2 = stateA + 71;
        stateB = i2 % 128;
        switch (i2 % 2 == 0 ? 1 : 0) {
            case 1:
                try {
                    int length = ((Object[]) null).length;
                    return j2;
                } catch (Throwable th) {
                    throw th;
                }
            default:
                return j2;
        }
    }

    public static long plusOneMonth(long time) {
        int i = stateB + 33;
        stateA = i % 128;
        if (i % 2 != 0) {
        }
        Calendar calendarFor = calendarFor(time);
        // Calendar clamps to the last valid day, so January 31 plus one month gives February 28 or
        // 29, with the time of day unchanged.
        calendarFor.add(Calendar.MONTH, 1);
        long timeInMillis = calendarFor.getTimeInMillis();
        int i2 = stateA + 55;
        stateB = i2 % 128;
        switch (i2 % 2 == 0 ? 1 : 0) {
            case 0:
                return timeInMillis;
            default:
                try {
                    int i3 = 7 / 0;
                    return timeInMillis;
                } catch (Throwable th) {
                    throw th;
                }
        }
    }

    public static long startOfMonthsAgo(long time, int months) {
        long j2;
        int i2 = stateA + 49;
        stateB = i2 % 128;
        switch (i2 % 2 == 0 ? 65 : 36) {
            case 36: {
                Calendar calendarFor = calendarFor(time);
                // Months are subtracted before monthStart snaps to a boundary, so clamping stays
                // inside the target month: March 31 minus one month is February 28, still
                // February. A negative count moves forward.
                calendarFor.add(Calendar.MONTH, -months);
                j2 = monthStart(calendarFor.getTimeInMillis(), true);
                break;
            }
            default: {
                Calendar calendarFor2 = calendarFor(time);
                calendarFor2.add(Calendar.MONTH, -months);
                j2 = monthStart(calendarFor2.getTimeInMillis(), false);
                break;
            }
        }
        return j2;
    }

    public static long startOfDay(long time) {
        int i = stateA + 61;
        stateB = i % 128;
        if (i % 2 == 0) {
        }
        Calendar calendarFor = calendarFor(time);
        calendarFor.set(Calendar.HOUR_OF_DAY, 0);
        calendarFor.set(Calendar.MINUTE, 0);
        calendarFor.set(Calendar.SECOND, 0);
        calendarFor.set(Calendar.MILLISECOND, 0);
        long timeInMillis = calendarFor.getTimeInMillis();
        int i2 = stateA + 105;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {
        }
        return timeInMillis;
    }

    public static long dateMillis(int year, int month, int day) {
        int i4 = stateB + 109;
        stateA = i4 % 128;
        if (i4 % 2 != 0) {
        }
        Calendar instance = Calendar.getInstance(TimeZone.getTimeZone(
                decodeString((short) 0, -60, (byte) -67, -535402071, -559634784).intern()));
        instance.set(Calendar.YEAR, year);
        instance.set(Calendar.MONTH, month - 1);
        // day is taken as given, and the lenient Calendar normalizes overflow, so (2017, 12, 32)
        // yields January 1, 2018.
        instance.set(Calendar.DAY_OF_MONTH, day);
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        long timeInMillis = instance.getTimeInMillis();
        int i5 = stateB + 23;
        stateA = i5 % 128;
        if (i5 % 2 != 0) {
        }
        return timeInMillis;
    }

    public static long startOfDaysAgo(long time, int days) {
        int i2 = stateB + 99;
        stateA = i2 % 128;
        if (i2 % 2 != 0) {
        }
        Calendar calendarFor = calendarFor(time);
        calendarFor.set(Calendar.HOUR_OF_DAY, 0);
        calendarFor.set(Calendar.MINUTE, 0);
        calendarFor.set(Calendar.SECOND, 0);
        calendarFor.set(Calendar.MILLISECOND, 0);
        // Truncating to midnight before subtracting keeps the result at a day start; days = 0
        // returns today's midnight, and a negative count moves forward.
        calendarFor.add(Calendar.DAY_OF_YEAR, -days);
        long timeInMillis = calendarFor.getTimeInMillis();
        int i3 = stateA + 13;
        stateB = i3 % 128;
        if (i3 % 2 == 0) {
        }
        return timeInMillis;
    }

    public static long startOfPreviousYear(long time, int i) {
        int i2 = stateB + 125;
        stateA = i2 % 128;
        if (i2 % 2 != 0) {
        }
        Calendar calendarFor2 = calendarFor(time);
        calendarFor2.set(Calendar.MONTH, Calendar.JANUARY);
        calendarFor2.set(Calendar.DAY_OF_MONTH, 1);
        calendarFor2.set(Calendar.MONTH, Calendar.JANUARY);
        calendarFor2.set(Calendar.HOUR_OF_DAY, 0);
        calendarFor2.set(Calendar.MINUTE, 0);
        calendarFor2.set(Calendar.SECOND, 0);
        calendarFor2.set(Calendar.MILLISECOND, 0);
        // Stepping back a year after snapping to January 1 means any instant in 2021 yields
        // midnight on January 1, 2020.
        calendarFor2.add(Calendar.YEAR, -1);
        long timeInMillis = calendarFor2.getTimeInMillis();
        int i3 = stateA + 63;
        stateB = i3 % 128;
        if (i3 % 2 == 0) {
        }
        return timeInMillis;
    }

    public static long monthStart(long time, boolean z) {
        Calendar calendarFor;
        int i = stateA + 21;
        stateB = i % 128;
        switch (i % 2 == 0 ? 55 : 53) {
            case 53:
                calendarFor = calendarFor(time);
                calendarFor.set(Calendar.DAY_OF_MONTH, 1);
                calendarFor.set(Calendar.HOUR_OF_DAY, 0);
                calendarFor.set(Calendar.MINUTE, 0);
                calendarFor.set(Calendar.SECOND, 0);
                calendarFor.set(Calendar.MILLISECOND, 0);
                // With z true the first of the current month is returned here; with z false
                // control falls through to the month increment below, giving the first of the next
                // month.
                if (!z) {
                    break;
                }
                return calendarFor.getTimeInMillis();
            default:
                calendarFor = calendarFor(time);
                calendarFor.set(5, 1);
                calendarFor.set(0, 0);
                calendarFor.set(99, 1);
                calendarFor.set(16, 0);
                calendarFor.set(53, 1);
                switch (!z ? 37 : 35) {
                    case 37:
                        break;
                    default:
                        return calendarFor.getTimeInMillis();
                }
                break;
        }
        // Adding a month to the 1st never clamps, so the result stays on a first day, e.g. January
        // 1 becomes February 1.
        calendarFor.add(Calendar.MONTH, 1);
        int i3 = stateB + 119;
        stateA = i3 % 128;
        switch (i3 % 2 != 0 ? 84 : 7) {
            case 84: {
                int i4 = 3 - 3;
                break;
            }
            default: {
                break;
            }
        }
        return calendarFor.getTimeInMillis();
    }

    public static long firstOfMonth(long time, int month) {
        Calendar calendarFor = calendarFor(time);
        int year = calendarFor.get(Calendar.YEAR);
        // month is 0-based like Calendar.MONTH. A month later in the year than the current one is
        // taken from the previous year, so in June (5), month 8 gives September 1 of last year
        // while month 5 gives June 1 of this year.
        if (month > calendarFor.get(Calendar.MONTH)) {
            int i3 = stateA + 103;
            stateB = i3 % 128;
            if (i3 % 2 == 0) {
            }
            year--;
            int i4 = stateB + 61;
            stateA = i4 % 128;
        }
        calendarFor.set(Calendar.YEAR, year);
        calendarFor.set(Calendar.MONTH, month);
        calendarFor.set(Calendar.DAY_OF_MONTH, 1);
        calendarFor.set(Calendar.HOUR_OF_DAY, 0);
        calendarFor.set(Calendar.MINUTE, 0);
        calendarFor.set(Calendar.SECOND, 0);
        calendarFor.set(Calendar.MILLISECOND, 0);
        return calendarFor.getTimeInMillis();
    }

    public static long plusOneYear(long time) {
        int i = stateA + 9;
        stateB = i % 128;
        long j2;
        switch (i % 2 == 0 ? 57 : 15) {
            case 15: {
                Calendar calendarFor = calendarFor(time);
                // February 29 plus one year clamps to February 28.
                calendarFor.add(Calendar.YEAR, 1);
                j2 = calendarFor.getTimeInMillis();
                break;
            }
            default: {
                Calendar calendarFor = calendarFor(time);
                calendarFor.add(1, 0);
                j2 = calendarFor.getTimeInMillis();
                break;
            }
        }
        int i2 = stateA + 113;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {
        }
        return j2;
    }

    public static long yearStart(long time) {
        int i = stateA + 43;
        stateB = i % 128;
        // Midnight on January 1 of the instant's year in the decoded zone.
        return yearBoundary(time, true);
    }

    public static long yearEnd(long time) {
        int i = stateA + 101;
        stateB = i % 128;
        if (i % 2 == 0) {
        }
        // The value is midnight at the start of December 31, not its last millisecond, so instants
        // later that day fall after it.
        long yearBoundary = yearBoundary(time, false);
        int i2 = stateB + 65;
        stateA = i2 % 128;
        switch (i2 % 2 != 0 ? 1 : 0) {
            case 0:
                return yearBoundary;
            default:
                try {
                    int length = ((Object[]) null).length;
                    return yearBoundary;
                } catch (Throwable th) {
                    throw th;
                }
        }
    }

    // Start of the year when z is true, otherwise December 31 of that year.
    private static long yearBoundary(long time, boolean z) {
        int i = stateB + 113;
        stateA = i % 128;
        if (i % 2 != 0) {
        }
        Calendar calendarFor = calendarFor(time);
        calendarFor.set(Calendar.MONTH, Calendar.JANUARY);
        calendarFor.set(Calendar.DAY_OF_MONTH, 1);
        calendarFor.set(Calendar.HOUR_OF_DAY, 0);
        calendarFor.set(Calendar.MINUTE, 0);
        calendarFor.set(Calendar.SECOND, 0);
        calendarFor.set(Calendar.MILLISECOND, 0);
        // January 1 midnight is set first in both cases, so the December path only moves the month
        // and day and keeps the zeroed time.
        if (!z) {
            int i2 = stateA + 61;
            stateB = i2 % 128;
            switch (i2 % 2 == 0 ? 63 : 20) {
                case 20:
                    calendarFor.set(Calendar.MONTH, Calendar.DECEMBER);
                    calendarFor.set(Calendar.DAY_OF_MONTH, 31);
                    break;
                default:
                    calendarFor.set(2, 81);
                    calendarFor.set(2, 118);
                    break;
            }
        }
        return calendarFor.getTimeInMillis();
    }

    // Rebuilds an obfuscated string from the lookup table.
    private static String decodeString(short shift, int length, byte key, int offset, int first) {
        StringBuilder result = new StringBuilder();
        // count is the result length: length plus keyOffset, or, when that sum is exactly -1, a
        // length stored in the table at offset + seedA.
        int count = length + keyOffset;
        boolean fromTable = count == -1;
        if (fromTable) {
            int y = stateA + 75;
            stateB = y % 128;
            if (y % 2 == 0) {
            }
            int z = stateB + 67;
            stateA = z % 128;
            if (z % 2 != 0) {
            }
            if (byteTable != null) {
                count = (byte) (byteTable[offset + seedA] + keyOffset);
            } else {
                count = (short) (shortTable[offset + seedA] + keyOffset);
            }
        }
        // A count of zero or less yields the empty string.
        if (count > 0) {
            int extra;
            if (fromTable) {
                int y = stateA + 123;
                stateB = y % 128;
                if (y % 2 == 0) {
                }
                extra = 1;
            } else {
                extra = 0;
            }
            // index starts at the far end of the stored run, one entry further when the length
            // itself came from the table, and the loop walks it backwards.
            int index = offset + count - 2 + seedA + extra;
            // The first character comes from first and seedB alone; each later one is the previous
            // character plus a table entry offset by shift and XORed with key, so characters are
            // stored as running differences.
            char c = (char) (first + seedB);
            result.append(c);
            for (int n = 1; n < count; n++) {
                if (byteTable != null) {
                    c += (byte) (byteTable[index--] + shift) ^ key;
                } else {
                    c += (short) (shortTable[index--] + shift) ^ key;
                }
                result.append(c);
            }
        }
        String decoded = result.toString();
        int y = stateA + 33;
        stateB = y % 128;
        if (y % 2 == 0) {
        }
        return decoded;
    }

    /**
     * The static initializer calls this before anything decodes; shortTable is not assigned here.
     */
    static void initKeys() {
        keyOffset = 63;
        byteTable = new byte[]{};
        seedB = 559634869;
        seedA = 535402071;
    }

    private int baseHashCode() {
        // Returns Object's identity-based hash.
        return super.hashCode();
    }
}
