/*
 * Dagger factory that gets a HomeOfficeClusterCalculator from CoreModule and rejects a null result
 * through Preconditions.checkNotNull, whose message string comes from the private decode routine.
 * The static counter and state ints are advanced mod 128 on each call. They only choose which
 * decode arguments supply that message and never change which calculator is returned.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.clustering.HomeOfficeClusterCalculator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeOfficeClusterCalculatorFactory implements Factory<HomeOfficeClusterCalculator> {

    private final CoreModule module;

    /**
     * Subtracted from every shifted char in decode, so changing it changes every message decode
     * produces.
     */
    private static int key = 177;

    private static int counter = 0;

    private static int state = 1;

    private HomeOfficeClusterCalculatorFactory(CoreModule coreModule) {
        this.module = coreModule;
    }

    public static HomeOfficeClusterCalculatorFactory create(CoreModule coreModule) {
        HomeOfficeClusterCalculatorFactory factory = new HomeOfficeClusterCalculatorFactory(coreModule);
        int c = state + 71;
        counter = c % 128;
        if (c % 2 != 0) {
        }
        return factory;
    }

    @Override
    public final HomeOfficeClusterCalculator get() {
        // An odd sum takes the default branch and an even one takes case 1. Both call
        // provideHomeOfficeClusterCalculator once and differ only in the decode arguments for the
        // null-check message.
        int c = state + 35;
        counter = c % 128;
        boolean z = c % 2 != 0;
        char c2;
        if (z) {
            c2 = 0;
        } else {
            c2 = 1;
        }
        HomeOfficeClusterCalculator calculator;
        switch (c2) {
            case 1:
                calculator = Preconditions.checkNotNull(this.module.provideHomeOfficeClusterCalculator(),
                        decode(56, 271, 10, "", false).intern());
                break;
            default:
                calculator = Preconditions.checkNotNull(this.module.provideHomeOfficeClusterCalculator(),
                        decode(26, 24038, 67, "", false).intern());
                break;
        }
        return calculator;
    }

    /**
     * Decodes a string by shifting each char, rotating right and optionally reversing the result.
     */
    private static String decode(int length, int numShift, int rotateRight, String payload, boolean reverse) {
        // The returned string never depends on counter or state; these updates only move them for
        // later calls.
        int c = counter + 55;
        state = c % 128;
        if (c % 2 == 0) {
        }
        // Needs payload to hold at least length chars and 0 <= rotateRight <= length, since the
        // loop and both arraycopy calls index by length.
        char[] charArray = payload != null ? payload.toCharArray() : null;
        int iLength = length;
        int iNumShift = numShift;
        int iRotateRight = rotateRight;
        char[] cArray = charArray;
        boolean bReverse = reverse;
        int length2 = iLength;
        char[] decoded = new char[iLength];
        int n = 0;
        while (true) {
            if (n >= length2) {
                break;
            }
            int c2 = state + 33;
            counter = c2 % 128;
            if (c2 % 2 != 0) {
            }
            // Char arithmetic wraps mod 65536; for example, a payload char of 65 with numShift 200
            // gives 265 - 177 = 88.
            decoded[n] = (char) (cArray[n] + iNumShift);
            decoded[n] = (char) (decoded[n] - key);
            int c4 = state + 125;
            counter = c4 % 128;
            if (c4 % 2 != 0) {
            }
            n++;
        }
        char c5 = iRotateRight > 0 ? (char) 1 : (char) 0;
        switch (c5) {
            case 0:
                break;
            default:
                // Despite the parameter name, the element at index r moves to index 0, so "ABCDE"
                // with r = 2 becomes "CDEAB".
                int r = iRotateRight;
                char[] tmp = new char[length2];
                System.arraycopy(decoded, 0, tmp, 0, length2);
                System.arraycopy(tmp, 0, decoded, length2 - r, r);
                System.arraycopy(tmp, r, decoded, 0, length2 - r);
                break;
        }
        // reverse true maps to case 0, which reverses the whole array after the rotation, so
        // "CDEAB" would become "BAEDC".
        char c7 = bReverse ? (char) 0 : (char) 1;
        switch (c7) {
            case 0:
                int c8 = state + 119;
                counter = c8 % 128;
                if (c8 % 2 != 0) {
                }
                char[] rev = new char[length2];
                int j = 0;
                while (true) {
                    if (j >= length2) {
                        decoded = rev;
                        break;
                    }
                    rev[j] = decoded[(length2 - j) - 1];
                    j++;
                }
                break;
            default:
                break;
        }
        return new String(decoded);
    }
}
