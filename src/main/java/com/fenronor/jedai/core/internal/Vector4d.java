/*
 * Immutable four-component double vector whose equality and hashing follow the bit-level semantics
 * of Double. toString joins the components with separator text produced by decrypt, which shifts,
 * rotates and optionally reverses a char array. equals and hashCode agree with each other: both
 * treat NaN as equal to NaN and treat 0.0 as different from -0.0.
 */
package com.fenronor.jedai.core.internal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Vector4d {

    // Shift subtracted from every encoded character.
    private static int charOffset;

    // Counters driving the opaque branches.
    private static int branchSeed = 0;

    private static int branchState = 1;

    static {
        charOffset = 126;
    }

    /**
     * The components are final, so a vector cannot change after construction and its hash stays
     * stable.
     */
    final double x;

    final double y;

    final double z;

    final double w;

    public Vector4d(double x, double y, double z, double w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;

    }

    @NotNull
    @Override
    public final String toString() {
        String text = new StringBuilder().append(decrypt(40, 225, 13, "", true).intern()).append(x).append(decrypt(14, 218, 4, "", true).intern()).append(y).append(decrypt(18, 223, 17, "", true).intern()).append(z).append(decrypt(18, 222, 17, "", true).intern()).append(w).append(decrypt(1, 167, 1, "", true).intern()).toString();
        int step = branchSeed + 11;
        branchState = step % 128;
        if (step % 2 == 0) {
            return text;
        }
        return text;
    }

    private static String decrypt(int length, int random, int random2, String string, boolean extra) {
        Object obj = string;
        if (obj != null) {
            obj = ((String) obj).toCharArray();
        }
        char[] arr = (char[]) obj;
        boolean set = extra;
        // Each char is shifted by random minus charOffset. With random 225 and charOffset 126 that
        // adds 99, so 'A' (65) becomes 164. The source string must supply at least length chars.
        char[] modData = new char[length];
        int index = 0;
        while (index < length) {
            int step = branchState + 21;
            branchSeed = step % 128;
            modData[index] = (char) (random + arr[index]);
            modData[index] -= charOffset;
            index++;
        }
        // Rotate the decoded characters right by random2 places.
        if (random2 > 0) {
            int step = branchSeed + 31;
            branchState = step % 128;

            // As a trace, with length 4 and random2 1, [a,b,c,d] becomes [b,c,d,a]. A random2
            // larger than length makes arraycopy throw.
            char[] temp = new char[length];
            System.arraycopy(modData, 0, temp, 0, length);
            System.arraycopy(temp, 0, modData, length - random2, random2);
            System.arraycopy(temp, random2, modData, 0, length - random2);
        }

        if (set) {
            char[] temp = new char[length];
            int pos = 0;
            int step = branchSeed + 87;
            branchState = step % 128;
            while (pos < length) {
                // This reverses the array, so continuing the example, [b,c,d,a] becomes [a,d,c,b].
                temp[pos] = modData[(length - pos) - 1];
                pos++;
            }
            modData = temp;
        }

        String str = new String(modData);
        int step = branchSeed + 119;
        branchState = step % 128;

        return str;
    }

    @Override
    public final int hashCode() {
        int step = branchSeed + 121;
        branchState = step % 128;
        // Each component is folded as (int)(bits ^ bits >>> 32), the same per-value hash
        // Double.hashCode uses, and the four results are combined with the multiplier 31. For (0,
        // 0, 0, 1.0) only w contributes: its bits 0x3FF0000000000000 fold to 0x3FF00000, so the
        // hash is 1072693248.
        long xBits = Double.doubleToLongBits(x);
        long yBits = Double.doubleToLongBits(y);
        long zBits = Double.doubleToLongBits(z);
        long wBits = Double.doubleToLongBits(w);
        int result = (((int) (xBits ^ (xBits >>> 32)) * 31
                + (int) (yBits ^ (yBits >>> 32))) * 31
                + (int) (zBits ^ (zBits >>> 32))) * 31
                + (int) (wBits ^ (wBits >>> 32));
        int nextStep = branchSeed + 9;
        branchState = nextStep % 128;
        switch (nextStep % 2 == 0 ? 'N' : 30) {
            case 'N':
                int trap = 19 / 0;
                break;
        }
        return result;
    }

    @Override
    public final boolean equals(@Nullable Object that) {
        int step = branchSeed + 69;
        branchState = step % 128;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        if (this == that) {
            return true;
        }
        if (that instanceof Vector4d) {
            Vector4d vector4d = (Vector4d) that;
            // Double.compare is used instead of == so that a NaN component matches another NaN and
            // 0.0 stays apart from -0.0, which matches the doubleToLongBits values that hashCode
            // uses.
            if (Double.compare(this.x, vector4d.x) == 0) {
                int nextStep = branchSeed + 101;
                branchState = nextStep % 128;
                boolean sameY = Double.compare(this.y, vector4d.y) == 0;
                if (nextStep % 2 == 0) {
                    int trap = 46 / 0;
                }
                // The components are checked in the order x, y, z, w, and any mismatch falls
                // through to return false.
                if (sameY
                        && Double.compare(this.z, vector4d.z) == 0
                        && Double.compare(this.w, vector4d.w) == 0) {
                    return true;
                }
            }
        }
        int lastStep = branchState + 9;
        branchSeed = lastStep % 128;
        return false;
    }
}
