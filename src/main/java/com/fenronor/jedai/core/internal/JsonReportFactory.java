/*
 * Supplies a JsonReport for dependency injection: get asks the PayloadModule to build a report
 * from the GeofenceManager the provider currently gives, and checkNotNull rejects a null result
 * with a message that decode builds from the shared char table. create is the only way to build an
 * instance. The static counters are shared by every call of create, decode and get, each of which
 * writes one of them from the other.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JsonReportFactory implements Factory<JsonReport> {
    private final PayloadModule payloadModule;
    /**
     * Queried on each get call, so every report is built from the GeofenceManager the provider
     * gives at that moment.
     */
    private final Provider<GeofenceManager> requestProvider;

    private JsonReportFactory(PayloadModule payloadModule, Provider<GeofenceManager> requestProvider) {
        this.payloadModule = payloadModule;
        this.requestProvider = requestProvider;
    }

    public static JsonReportFactory create(PayloadModule payloadModule, Provider<GeofenceManager> requestProvider) {
        JsonReportFactory reportFactory = new JsonReportFactory(payloadModule, requestProvider);
        int i = counterB + 61;
        counterA = i % 128;
        return reportFactory;
    }

    private static char[] table = new char[0];
    private static int counterA = 0;
    private static int counterB = 1;

    // Decodes a string from the shared char table using the given offset, length, shift and rotation.
    private static String decode(String str, int[] iArr, boolean z) {
        try {
            Object obj = str;
            if (obj != null) {
                int i = counterB + 77;
                counterA = i % 128;
                if (i % 2 != 0) {
                    obj = ((String) obj).getBytes("ISO-8859-1");
                    ((JsonReportFactory) null).hashCode();
                } else {
                    obj = ((String) obj).getBytes("ISO-8859-1");
                }
            }
            // bArr is null only when str is null, and then the doubling step below is skipped.
            byte[] bArr = (byte[]) obj;
            // The four ints are, in order, the start offset into table, the output length, an
            // amount subtracted from every char, and a rotation count.
            int i4 = iArr[0];
            int i5 = iArr[1];
            int i6 = iArr[2];
            int i7 = iArr[3];
            char[] cArr2 = new char[i5];
            // Copies length chars of table from the offset; an offset plus length past table's end
            // makes arraycopy throw, and the catch rethrows it.
            System.arraycopy(table, i4, cArr2, 0, i5);
            if (bArr != null) {
                char[] cArr3 = new char[i5];
                char c = 0;
                // Each output char is twice the table char, plus one where the matching byte is 1,
                // minus the previous output char: table chars 5 and 7 with bytes 1 and 0 give 11,
                // then 14 - 11 = 3.
                for (int i2 = 0; i2 < i5; i2++) {
                    int i12 = counterA + 39;
                    counterB = i12 % 128;
                    if (bArr[i2] == 1) {
                        cArr3[i2] = (char) ((cArr2[i2] << 1) + 1 - c);
                    } else {
                        cArr3[i2] = (char) ((cArr2[i2] << 1) - c);
                    }
                    c = cArr3[i2];
                }
                cArr2 = cArr3;
            }
            if (i7 > 0) {
                int i13 = counterB + 85;
                counterA = i13 % 128;
                char[] cArr4 = new char[i5];
                // On this branch the chars rotate left by the count: with length 5 and count 2,
                // abcde becomes cdeab.
                if (i13 % 2 == 0) {
                    System.arraycopy(cArr2, 0, cArr4, 0, i5);
                    System.arraycopy(cArr4, 0, cArr2, i5 - i7, i7);
                    System.arraycopy(cArr4, i7, cArr2, 0, i5 - i7);
                } else {
                    System.arraycopy(cArr2, 0, cArr4, 1, i5);
                    System.arraycopy(cArr4, 0, cArr2, i5 % i7, i7);
                    System.arraycopy(cArr4, i7, cArr2, 0, i5 >>> i7);
                }
            }
            // Reverses the chars when z is set, after the rotation and before the subtraction, so
            // the order of these steps changes the result.
            if (z) {
                char[] cArr5 = new char[i5];
                for (int i = 0; i < i5; i++) {
                    cArr5[i] = cArr2[(i5 - i) - 1];
                }
                cArr2 = cArr5;
            }
            if (i6 > 0) {
                int i14 = counterA + 27;
                counterB = i14 % 128;
                for (int i2 = 0; i2 < i5; i2++) {
                    cArr2[i2] -= iArr[2];
                }
            }
            return new String(cArr2);
        } catch (Throwable thrown) {
            // Any failure, including the checked exception getBytes declares, leaves unchanged and
            // undeclared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the throwable is thrown as it is; the return type lets
        // callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    @Override
    public final JsonReport get() {
        int i = counterB + 39;
        counterA = i % 128;
        // A null report from provideReport makes checkNotNull throw with the decoded message.
        return Preconditions.checkNotNull(this.payloadModule.provideReport(this.requestProvider.get()),
                decode("", new int[]{}, false).intern());
    }
}
