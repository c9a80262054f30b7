/*
 * Holds one sample row and converts it to ContentValues or to text for DatabaseOperations. Column
 * names and labels come from decryptString, which reads fixed ranges of the shared encryptedChars
 * table. Accuracy and the two padding columns are always emitted as zero, whatever the fields
 * hold. hashCode folds id, startTime, endTime, timestamp and type into one int.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;

import androidx.annotation.NonNull;

public final class SampleRecord implements ContentValuesProvider {
    private long id;
    private long startTime;
    private long endTime;
    private long timestamp;
    private int type;
    private double accuracy;
    private int padding1;
    private int padding2;
    /**
     * Packed source for every decoded name; callers read ranges from offset 0 up to 268, each
     * start being the previous start plus its length, e.g. 0 + 14 = 14, then 14 + 19 = 33.
     */
    private static char[] encryptedChars = {};
    private static long decryptKey = 7840030753229043413L;
    // Control-flow counters updated on every path
    private static int guardCounter = 0, guardIndex = 1;

    public SampleRecord() {
    }

    /**
     * accuracy and both paddings are fixed at zero here, and this class has no setters that change
     * them.
     */
    public SampleRecord(final long id, final long startTime, final long endTime,
                         final long timestamp, final int type) {
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
        this.timestamp = timestamp;
        this.type = type;
        this.accuracy = 0.0;
        this.padding1 = 0;
        this.padding2 = 0;
    }

    @NonNull
    @Override
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        cv.put(decryptString('\u1481', 0, 14).intern(), id);
        cv.put(decryptString('\u0bb0', 14, 19).intern(), startTime);
        cv.put(decryptString('\ue7de', 33, 13).intern(), endTime);
        cv.put(decryptString('\uf70d', 46, 18).intern(), timestamp);
        cv.put(decryptString('\uae02', 64, 13).intern(), type);
        // Written as constants, so a record's accuracy and padding fields never reach the database
        // through this method.
        cv.put(decryptString('\0', 77, 8).intern(), 0.0);
        cv.put(decryptString('\0', 85, 14).intern(), 0);
        cv.put(decryptString('\0', 99, 15).intern(), 0);
        int N2 = guardIndex;
        guardCounter = (N2+111) % 128;
        return cv;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            int N = guardIndex;
            guardCounter = (N + 109) % 128;
            return true;
        }
        if(!(o == null)) {
            // Exact class match rather than instanceof; since the class is final, this rejects
            // only objects that are not SampleRecord.
            if(getClass() != o.getClass()) return false;
            else {
                SampleRecord record = (SampleRecord) o;
                if (id != record.id) return false;
                if (startTime != record.startTime) return false;
                if (endTime != record.endTime) return false;
                if (timestamp != record.timestamp) {
                    int N = guardIndex + 71;
                    guardCounter = N % 128;
                    if (N % 2 != 0) return true;
                    return false;
                }
                if (type != record.type) return false;
                // Compares the constant 0.0 with itself, so this step never rejects; accuracy and
                // padding fields take no part in equality.
                if (Double.compare(0.0, 0.0) != 0) {
                    int N = guardCounter + 55;
                    guardIndex = N % 128;
                    return false;
                }
                return true;
            }
        }else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int N = guardIndex;
        guardCounter = (N + 53) % 128;
        // Each long is folded to an int by XORing its high half into its low half; for id = 2^32 +
        // 1 that gives 0x100000001 ^ 0x1 = 0x100000000, which truncates to 0.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (int) (startTime ^ (startTime >>> 32));
        result = 31 * result + (int) (endTime ^ (endTime >>> 32));
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + type;
        // doubleToLongBits(0.0) is 0, so this step only multiplies the running value by 31.
        long toHash = Double.doubleToLongBits(0.0);
        result = 31 * result + (int) (toHash ^ (toHash >>> 32));
        result = 31 * result;
        int N2 = guardIndex + 43;
        guardCounter = N2 % 128;
        if (N2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return 31 * result;
    }

    @NonNull
    @Override
    public String toString() {
        // Labels and values alternate; accuracy prints as 0.0, both paddings as 0, and the text
        // ends with '}'.
        String string = decryptString('\u43a7', 114, 27).intern() + id + decryptString('\uf480', 141, 23).intern() +
                startTime + decryptString('\ubce3', 164, 17).intern() + endTime + decryptString('\u05f2', 181, 22).intern() +
                timestamp + decryptString('\ue577', 203, 17).intern() + type + decryptString('\u6292', 220, 12).intern() +
                (0.0) + decryptString('\u5991', 232, 18).intern() + 0 + decryptString('\u6b41', 250, 19).intern() + 0 + '}';
        int N2 = guardIndex;
        guardCounter = (N2 + 117) % 128;
        return (N2+117) % 2 == 0 ? string : string;
    }

    // Decodes a string from the packed character table
    private static String decryptString(final char key, final int startPos, final int size) {
        int nn = guardCounter;
        guardIndex = (nn+45) % 128;
        char xKey = key;
        int sPos = startPos;
        int sSize = size;
        char[] data = new char[sSize];
        int nNew = guardCounter;
        guardIndex = (nNew+19) % 128;
        switch (((nNew+19) % 2)){
            case 0: break;
            default: break;
        }
        int i = 0;
        while (i < sSize) {
            // guardCounter is not changed inside the loop, so nNew and the branch it selects stay
            // the same for every char of one call.
            nNew = guardCounter + 69;
            guardIndex = nNew % 128;
            if (nNew % 2 == 0) {
                data[i] = (char) (encryptedChars[sPos << i] - (i - decryptKey) - xKey);
                i += 99;
            } else {
                // Output char i is table char startPos + i XORed with i times decryptKey and with
                // key, truncated to 16 bits, so the result has exactly size chars.
                data[i] = (char) (encryptedChars[sPos + i] ^ (i * decryptKey) ^ xKey);
                i++;
            }
        }
        return new String(data);
    }
}
