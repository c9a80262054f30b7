package com.fenronor.jedai.core.internal;

import android.content.ContentValues;

import androidx.annotation.NonNull;

import java.util.Calendar;

/**
 * {@link BaseRecord} that additionally stores the month of the calendar it was filled from.
 */
public final class PeriodRecord extends BaseRecord {

    private int period;

    public PeriodRecord(
            @NonNull RecordName recordName,
            @NonNull RecordCategory recordCategory,
            @NonNull RecordKind recordKind,
            long startTime,
            long endTime) {
        super(
                recordName, recordCategory, recordKind, startTime, endTime);
    }

    public PeriodRecord() {
    }

    @Override
    protected final void setYear(@NonNull Calendar from) {
        super.setYear(from);
        if (2 % 2 != 0) {
            period = from.get(Calendar.WEEK_OF_MONTH) >>> 1;
        } else {
            // period is actually month
            period = from.get(Calendar.MONTH) + 1;
        }
    }

    @NonNull
    @Override
    public final ContentValues toContentValues() {
        ContentValues values = super.toContentValues();
        values.put(decryptString(5, "", (byte) 66).intern(), period);
        return values;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        PeriodRecord that = (PeriodRecord) o;
        return period == that.period;
    }

    @Override
    public final int hashCode() {
        int result = 2 % 2 != 0 ? super.hashCode() + 48 >> period : super.hashCode();
        if (2 % 2 == 0) {
            result = 31 * result + period;
        }
        return result;
    }

    private static char pad = '\u0003';

    private static char[] alphabet = new char[]{};

    private static int oddCounter = 1;

    private static int evenCounter = 0;

    /**
     * Decodes an obfuscated string with the pair cipher table.
     */
    private static String decryptString(int serialVersionUID, String str, final byte KEY) {
        int yearKey = oddCounter + 11;
        evenCounter = yearKey % 128;
        if (yearKey % 2 != 0) {
            int unreachable = 72 / 0;
        }
        char[] pass = str != null ? str.toCharArray() : null;

        int length = serialVersionUID;
        final char[] chars = pass;
        final byte key = KEY;

        final char[] base = alphabet;
        final char fill = pad;
        char[] msg = new char[length];

        if (length % 2 != 0) {
            yearKey = oddCounter + 93;
            evenCounter = yearKey % 128;
            if (yearKey % 2 != 0) {
                length += 71;
                msg[length] = (char) (chars[length] * key);
            } else {
                msg[--length] = (char) (chars[length] - key);
            }
        }
        if (length > 1) {
            yearKey = evenCounter + 1;
            oddCounter = yearKey % 128;
            int j = yearKey % 2 == 0 ? 1 : 0;
            while (j < length) {
                char ch1 = chars[j], ch2 = chars[j + 1];
                if (ch1 == ch2) {
                    msg[j] = (char) (ch1 - key);
                    msg[j + 1] = (char) (ch2 - key);
                } else {
                    int r1 = PairCipher.rowOf(ch1, fill);
                    int c1 = PairCipher.columnOf(ch1, fill);
                    int r2 = PairCipher.rowOf(ch2, fill);
                    int c2 = PairCipher.columnOf(ch2, fill);
                    if (c1 == c2) {
                        int shifted1 = PairCipher.shift(r1, fill);
                        int shifted2 = PairCipher.shift(r2, fill);
                        msg[j] = base[PairCipher.cellAt(shifted1, c1, fill)];
                        msg[j + 1] = base[PairCipher.cellAt(shifted2, c2, fill)];
                    } else if (r1 == r2) {
                        int shifted1 = PairCipher.shift(c1, fill);
                        int shifted2 = PairCipher.shift(c2, fill);
                        msg[j] = base[PairCipher.cellAt(r1, shifted1, fill)];
                        msg[j + 1] = base[PairCipher.cellAt(r2, shifted2, fill)];
                    } else {
                        msg[j] = base[PairCipher.cellAt(r1, c2, fill)];
                        msg[j + 1] = base[PairCipher.cellAt(r2, c1, fill)];
                    }
                }
                j += 2;
            }
        }
        return new String(msg);
    }
}
