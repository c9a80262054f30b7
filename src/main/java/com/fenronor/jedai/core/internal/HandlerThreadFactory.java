/*
 * Dagger factory that gets the reader HandlerThread from the ThreadModule on every get() call and
 * passes it through Preconditions.checkNotNull, whose message is built by decode. Each call also
 * advances the shared static counters stateA and stateB, kept in 0 to 127 by the modulo, and their
 * parity picks the arguments decode receives. The static initializer must set the offsets and
 * table before decode reads them.
 */
package com.fenronor.jedai.core.internal;

import android.os.HandlerThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandlerThreadFactory implements Factory<HandlerThread> {
    /**
     * Module whose readerThread() method supplies the thread; the factory keeps no thread of its
     * own.
     */
    private final ThreadModule threadModule;
    private static int indexOffset;
    private static int lengthOffset;
    private static int charBase;
    private static byte[] byteTable;
    private static short[] shortTable;
    /**
     * Shared by create, get and decode; each update adds a constant to one counter and stores the
     * remainder modulo 128 in the other.
     */
    private static int stateA = 0;
    private static int stateB = 1;

    static {
        lengthOffset = 50;
        byteTable = new byte[]{};
        charBase = 710692323;
        indexOffset = 2017402370;
    }

    private HandlerThreadFactory(ThreadModule threadModule) {
        this.threadModule = threadModule;
    }

    public static HandlerThreadFactory create(ThreadModule threadModule) {
        HandlerThreadFactory handlerThreadFactory = new HandlerThreadFactory(threadModule);
        int counter = stateB + 7;
        stateA = counter % 128;
        return handlerThreadFactory;
    }

    @Override // javax.inject.Provider
    public HandlerThread get() {
        HandlerThread readerThread;
        int counter = stateB + 73;
        stateA = counter % 128;
        // The counter's parity chooses between two start values for decode, which changes the
        // computed message length.
        if (counter % 2 != 0) {
            readerThread = Preconditions.checkNotNull(this.threadModule.readerThread(), decode((short) 0, 94, (byte) 0, -2017402370, -710692256).intern());
        } else {
            readerThread = Preconditions.checkNotNull(this.threadModule.readerThread(), decode((short) 0, 6, (byte) 0, -2017402370, -710692256).intern());
        }
        counter = stateA + 83;
        stateB = counter % 128;
        if (counter % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        return readerThread;
    }

    // Assembles the null-check message from the lookup tables.
    private static String decode(short shift, int start, byte mask, int index, int charSeed) {
        StringBuilder sb = new StringBuilder();
        // For start 94 the length is 94 + 50 = 144, so the table-read branch, taken only when this
        // sum is -1, is skipped.
        int length = start + lengthOffset;
        boolean fromTable = length == -1;
        if (!fromTable) {
            int counter = stateA + 41;
            stateB = counter % 128;
        }
        if (fromTable) {
            int counter = stateB + 103;
            stateA = counter % 128;
            if (byteTable != null) {
                counter = stateA + 113;
                stateB = counter % 128;
                if (counter % 2 == 0) {
                    length = (byte) (byteTable[index >>> indexOffset] / lengthOffset);
                } else {
                    length = (byte) (byteTable[index + indexOffset] + lengthOffset);
                }
            } else {
                length = (short) (shortTable[index + indexOffset] + lengthOffset);
            }
        }
        if (length > 0) {
            // With the index values get passes, index and indexOffset cancel, so reading begins at
            // length - 2 and moves down one entry per appended character.
            int pos = index + length - 2 + indexOffset + (fromTable ? 1 : 0);
            char c = (char) (charSeed + charBase);
            sb.append(c);
            for (int n = 1; n < length; n++) {
                if (byteTable != null) {
                    c += (byte) (byteTable[pos--] + shift) ^ mask;
                } else {
                    c += (short) (shortTable[pos--] + shift) ^ mask;
                }
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
