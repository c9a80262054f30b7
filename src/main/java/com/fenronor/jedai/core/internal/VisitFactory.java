/*
 * Resolves a VisitResult by passing an ActivityInfo to PoiList.resolveVisit and rejecting null
 * with Preconditions.checkNotNull. It does this either as a Dagger factory through the injected
 * provider or directly through the static create. A second create builds a VisitRecord3 for a
 * simulated visit from the clock and the default time zone. The null-check message comes from the
 * private decrypt pair, which ciphers a payload with cloned key arrays, CharMixer and three static
 * fields.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.SimulatedVisitConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.TimeZone;

import javax.inject.Provider;

public final class VisitFactory implements Factory<VisitResult> {

    private static int counter = 0;

    private static int state = 1;

    private static long cipherKey;

    private static int cipherShift;

    private static char cipherSalt;

    static {
        cipherShift = 0;
        cipherSalt = '\0';
        cipherKey = -649877238151194969L;
    }

    private final PoiList module;

    private final Provider<ActivityInfo> activityInfoProvider;

    public VisitFactory(PoiList module, Provider<ActivityInfo> activityInfoProvider) {
        this.module = module;
        this.activityInfoProvider = activityInfoProvider;
    }

    @Override
    public final VisitResult get() {
        // Both branches make the same call with the same message arguments, so the parity only
        // moves state.
        int c = counter + 119;
        state = c % 128;
        VisitResult visitResult;
        switch (c % 2 == 0 ? 1 : 0) {
            case 1:
                visitResult = Preconditions.checkNotNull(module
                        .resolveVisit(activityInfoProvider.get()),
                        decrypt("", "", "", '\u0fd1', 0).intern());
                break;
            default:
                visitResult = Preconditions.checkNotNull(module
                        .resolveVisit(activityInfoProvider.get()),
                        decrypt("", "", "", '\u0fd1', 0).intern());
                break;
        }
        return visitResult;
    }

    public static VisitResult create(PoiList poiList, ActivityInfo activityInfo) {
        int c = counter + 59;
        state = c % 128;
        VisitResult visitResult;
        switch (c % 2 == 0 ? 1 : 0) {
            case 0:
                visitResult = Preconditions.checkNotNull(poiList.resolveVisit(activityInfo),
                        decrypt("", "", "", '\u0fd1', 0).intern());
                break;
            default:
                visitResult = Preconditions.checkNotNull(poiList.resolveVisit(activityInfo),
                        decrypt("", "", "", '\u0fd1', 0).intern());
                break;
        }
        return visitResult;
    }

    /**
     * The visit a developer simulates: it starts now; without an end date it stays open, with one it ends then.
     */
    public static VisitRecord3 create(SimulatedVisitConfig config) {
        long now = System.currentTimeMillis();
        // Offset of the default zone at this instant, daylight saving included; for example, UTC+2
        // gives 7200000 ms.
        long offset = TimeZone.getDefault().getOffset(now);
        Long endDate = config.getEndDate();
        // Without an end date, exit is 0 and the local exit is also 0 rather than the offset. For
        // example, now 1000 with offset 3600000 yields (1000, 0, 3601000, 0). An end date of
        // exactly 0 is treated the same way.
        long exit = endDate == null ? 0L : endDate;
        return new VisitRecord3(now, exit, now + offset, exit == 0L ? 0L : exit + offset,
                0.0, 0.0, 0.0, null, "", "");
    }

    /**
     * Converts the key and payload strings to char arrays and decrypts the payload.
     */
    private static String decrypt(String p1, String p2, String payload, char c, int i) {
        char[] b = null;
        if (payload != null) {
            int s = counter + 57;
            state = s % 128;
            if (s % 2 == 0) {
            }
            b = payload.toCharArray();
        }

        // Null strings stay null here, but the array overload clones a and d, so both key strings
        // must be non-null.
        char[] a = p1 != null ? p1.toCharArray() : null;

        char[] d = p2 != null ? p2.toCharArray() : null;
        return decrypt(a, d, b, c, i);
    }

    /**
     * Decrypt a string using a deterministic transformation.
     */
    private static String decrypt(char[] a, char[] d, char[] b, char c, int i) {
        // Cloning keeps the callers' arrays unchanged while keyA[0] and keyB[2] are altered; keyB
        // therefore needs at least three chars.
        char[] keyA = a.clone();
        char[] keyB = d.clone();

        // Mutate keys based on provided parameters
        keyA[0] = (char) (keyA[0] ^ c);
        keyB[2] = (char) (keyB[2] + i);

        char[] output = new char[b.length];
        int n = 0;
        while (n < output.length) {
            int s = counter + 31;
            state = s % 128;
            CharMixer.mix(keyA, keyB, n);

            long pipelineKey = cipherKey;
            int shift = cipherShift;
            char salt = cipherSalt;

            // counter is not updated inside the loop, so every char takes the same path. Even s
            // writes one char and jumps n by 126, leaving the skipped slots as '\0'. Odd s XORs
            // each char with a key char, the low 16 bits of cipherKey, shift and salt, then
            // advances by one.
            if (s % 2 == 0) {
                output[n] = (char) (int) (((b[n] & keyA[n % 4 * 5]) * pipelineKey - shift) * salt);
                n += 126;
            } else {
                char mask = keyA[(n + 3) % 4];
                int mixed = b[n] ^ mask ^ ((char) pipelineKey) ^ shift ^ salt;
                output[n] = (char) mixed;
                n++;
            }
        }
        return new String(output);
    }
}
