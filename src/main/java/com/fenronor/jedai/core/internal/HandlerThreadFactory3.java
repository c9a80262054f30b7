package com.fenronor.jedai.core.internal;

import android.os.HandlerThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandlerThreadFactory3 implements Factory<HandlerThread> {
    private static int sequence = 0;
    private static int nextSequence = 1;
    private final LocationModule locationModule;

    private static char[] keyTable = new char[]{};
    private static char key = '\u0005';
    private static final byte value = 57;
    private static final int length = 56;

    private HandlerThreadFactory3(final LocationModule locationModule) {
        this.locationModule = locationModule;
    }

    public static HandlerThreadFactory3 create(final LocationModule locationModule) {
        HandlerThreadFactory3 factory = new HandlerThreadFactory3(locationModule);
        int counter = nextSequence + 63;
        sequence = counter % 128;
        return factory;
    }

    @Override
    public final HandlerThread get() {
        int counter = nextSequence + 21;
        sequence = counter % 128;
        HandlerThread thread = Preconditions.checkNotNull(locationModule.provideHandlerThread(),
                decrypt(length, "", value).intern());
        counter = nextSequence + 51;
        sequence = counter % 128;
        return thread;
    }

    // Decodes an obfuscated message by pairs of chars through the key grid.
    private static String decrypt(final int len, String str, final byte key) {
        int counter = nextSequence + 5;
        sequence = counter % 128;
        char[] src = null;
        if (str != null) {
            counter = nextSequence + 57;
            sequence = counter % 128;
            src = str.toCharArray();
        }
        final char[] table = keyTable;
        final char gridKey = HandlerThreadFactory3.key;
        int count = len;
        final char[] result = new char[count];
        if (count % 2 != 0) {
            counter = sequence + 31;
            nextSequence = counter % 128;
            count--;
            result[count] = (char) (src[count] - key);
        }
        if (count > 1) {
            for (int i = 0; i < count; i += 2) {
                counter = sequence + 103;
                nextSequence = counter % 128;
                char first = src[i];
                char second = src[i + 1];
                if (first == second) {
                    result[i] = (char) (first - key);
                    result[i + 1] = (char) (second - key);
                } else {
                    int firstRow = CharGrid.rowOf(first, gridKey);
                    int firstColumn = CharGrid.columnOf(first, gridKey);
                    int secondRow = CharGrid.rowOf(second, gridKey);
                    int secondColumn = CharGrid.columnOf(second, gridKey);
                    if (firstColumn == secondColumn) {
                        counter = sequence + 109;
                        nextSequence = counter % 128;
                        int shiftedFirstRow = CharGrid.nextIndex(firstRow, gridKey);
                        int shiftedSecondRow = CharGrid.nextIndex(secondRow, gridKey);
                        result[i] = table[CharGrid.cellIndex(shiftedFirstRow, firstColumn, gridKey)];
                        result[i + 1] = table[CharGrid.cellIndex(shiftedSecondRow, secondColumn, gridKey)];
                    } else if (firstRow == secondRow) {
                        counter = sequence + 21;
                        nextSequence = counter % 128;
                        int shiftedFirstColumn = CharGrid.nextIndex(firstColumn, gridKey);
                        int shiftedSecondColumn = CharGrid.nextIndex(secondColumn, gridKey);
                        result[i] = table[CharGrid.cellIndex(firstRow, shiftedFirstColumn, gridKey)];
                        result[i + 1] = table[CharGrid.cellIndex(secondRow, shiftedSecondColumn, gridKey)];
                    } else {
                        result[i] = table[CharGrid.cellIndex(firstRow, secondColumn, gridKey)];
                        result[i + 1] = table[CharGrid.cellIndex(secondRow, firstColumn, gridKey)];
                    }
                }
                counter = sequence + 25;
                nextSequence = counter % 128;
            }
        }
        return new String(result);
    }
}
