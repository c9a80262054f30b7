/*
 * Supplies the ReportStore binding to a Dagger graph. get pulls a ClusterSourceImpl from the
 * injected provider, hands it to CoreModule.clusterSource, and rejects a null result through
 * Preconditions.checkNotNull with a message built by decrypt. Instances come only from create,
 * because the constructor is private. The static counters are shared by every instance and by
 * create, get and decrypt: each call sets one counter from the other modulo 128, and the parity of
 * the sum picks between branches.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClusterSourceFactory implements Factory<ReportStore> {
    private final CoreModule coreModule;
    /**
     * The provider is asked on each get call, so the factory itself holds no ClusterSourceImpl
     * between calls.
     */
    private final Provider<ClusterSourceImpl> clusterSourceProvider;
    /**
     * mask, offset and xorKey are set once in the static block and combined into every output
     * character of decrypt.
     */
    private static long mask;
    private static int offset;
    private static int counterA;
    private static char xorKey;
    private static int counterB;

    static {
        counterA = 0;
        counterB = 1;
        offset = 0;
        xorKey = '\u7be6';
        mask = 0L;
    }

    private ClusterSourceFactory(CoreModule coreModule, Provider<ClusterSourceImpl> clusterSourceProvider) {
        this.coreModule = coreModule;
        this.clusterSourceProvider = clusterSourceProvider;
    }

    public static ClusterSourceFactory create(CoreModule coreModule, Provider<ClusterSourceImpl> clusterSourceProvider) {
        ClusterSourceFactory factory = new ClusterSourceFactory(coreModule, clusterSourceProvider);
        // counterB stays in 0..127, so i1 is at least 69; with counterB at 1, i1 is 70, counterA
        // becomes 70 and the even sum takes the 'Y' branch.
        int i1 = counterB + 69;
        counterA = i1 % 128;
        switch (i1 % 2 != 0 ? 0 : 'Y') {
            case 'Y':
                return factory;
            default:
                try {
                    Object[] objArr = null;
                    int length = objArr.length;
                    return factory;
                } catch (Throwable th) {
                    throw th;
                }
        }
    }

    @Override
    public final ReportStore get() {
        int i1 = counterA + 117;
        counterB = i1 % 128;
        int i2 = i1 % 2;
        ClusterSourceImpl clusterSourceImpl = this.clusterSourceProvider.get();
        // CoreModule.clusterSource returns its argument unchanged, so a null here can only come
        // from the provider; the message string is rebuilt and interned on every call.
        ReportStore source = Preconditions.checkNotNull(this.coreModule.clusterSource(clusterSourceImpl), decrypt((char) 29984, "", 0, "", "").intern());
        int i3 = counterA + 107;
        counterB = i3 % 128;
        int i4 = i3 % 2;
        return source;
    }

    // Decodes an encrypted string constant.
    private static String decrypt(char c, String str, int i, String str2, String str3) {
        char[] charArray = null;
        int i2 = counterB + 67;
        counterA = i2 % 128;
        int i6 = i2 % 2;
        if (str3 != null) {
            int i7 = counterA + 69;
            counterB = i7 % 128;
            if (i7 % 2 == 0) {
                charArray = str3.toCharArray();
                try {
                    Object[] objArr = null;
                    int size = objArr.length;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                charArray = str3.toCharArray();
            }
        }
        // str, str2 and str3 may be null; str2 sets the output length, with one output character
        // per input character on the odd-sum path.
        char[] charArray2 = str2 != null ? str2.toCharArray() : null;
        char[] charArray3 = str != null ? str.toCharArray() : null;
        char c2 = c;
        // Working copies leave the source arrays untouched while ArrayMixer.mix changes cArr and
        // cArr2 at each index.
        char[] cArr = charArray3.clone();
        char[] cArr2 = charArray.clone();
        // The first key character is seeded with c and the third with i before any mixing happens.
        cArr[0] = (char) (cArr[0] ^ c2);
        cArr2[2] = (char) (cArr2[2] + i);
        int length = charArray2.length;
        char[] cArr3 = new char[length];
        int i3 = 0;
        while (true) {
            if (!(i3 < length)) {
                String str4 = new String(cArr3);
                int i4 = counterB + 117;
                counterA = i4 % 128;
                switch (i4 % 2 != 0 ? '^' : ':') {
                    case ':':
                        return str4;
                    default:
                        Object[] objArr = null;
                        try {
                            int hashCode = objArr.hashCode();
                            return str4;
                        } catch (Throwable th) {
                            throw th;
                        }
                }
            }
            int i5 = counterA + 37;
            counterB = i5 % 128;
            if (i5 % 2 == 0) {
                ArrayMixer.mix(cArr, cArr2, i3);
                cArr3[i3] = (char) (int) (((charArray2[i3] & cArr[(i3 * 5) >> 4]) / mask | offset) ^ xorKey);
                i3 += 115;
            } else {
                ArrayMixer.mix(cArr, cArr2, i3);
                // Output character i3 combines input character i3 with the key character at (i3 +
                // 3) mod 4; for example, index 0 reads cArr[3] and index 1 reads cArr[0].
                cArr3[i3] = (char) (int) (charArray2[i3] ^ cArr[(i3 + 3) % 4] ^ mask ^ offset ^ xorKey);
                i3++;
            }
        }
    }
}
