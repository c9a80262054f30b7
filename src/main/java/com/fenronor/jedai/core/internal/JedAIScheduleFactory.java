/*
 * Supplies a JedAISchedule built by CoreServicesModule.provideSchedule from a ScheduleGenerator
 * that is fetched from its provider on each get(). It fails with a NullPointerException if the
 * module returns null. The failure message comes from decryptString, which derives each output
 * character from the input and two key arrays that KeyMixer.mix is called on at every position.
 * The static counters stateA and stateB are shared by all instances and changed by most calls,
 * each value kept in 0 to 127.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.schedule.JedAISchedule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JedAIScheduleFactory implements Factory<JedAISchedule> {
    private static long longKey;
    private final CoreServicesModule coreServicesModule;
    private final Provider<ScheduleGenerator> scheduleGeneratorProvider;
    private static int intKey = 0;
    private static char charKey = '\uf2ca';
    private static int stateA = 0;
    private static int stateB = 1;

    static {
        longKey = 0L;
    }

    private JedAIScheduleFactory(CoreServicesModule coreServicesModule, Provider<ScheduleGenerator> provider) {
        this.coreServicesModule = coreServicesModule;
        this.scheduleGeneratorProvider = provider;
    }

    public static JedAIScheduleFactory create(CoreServicesModule coreServicesModule, Provider<ScheduleGenerator> provider) {
        boolean z = 2 % 2 == 0;
        JedAIScheduleFactory jedAIScheduleFactory = new JedAIScheduleFactory(coreServicesModule, provider);
        stateB = (stateA + 31) % 128;
        return jedAIScheduleFactory;
    }

    @Override // javax.inject.Provider
    public final JedAISchedule get() {
        boolean z = 2 % 2 == 0;
        stateA = (stateB + 17) % 128;
        // z is always true, so z2 is always false and both arms of the final return yield the same
        // schedule.
        boolean z2 = !z;
        JedAISchedule schedule = this.coreServicesModule.provideSchedule(this.scheduleGeneratorProvider.get());
        Preconditions.checkNotNull(schedule, decryptString('\u492c', "", 0, "", "").intern());
        stateA = (stateB + 65) % 128;
        return z2 ? schedule : schedule;
    }

    // Decodes an obfuscated string, mixing the two key arrays for every output character.
    private static String decryptString(char keyMask, String primaryKey, int keyOffset, String input, String secondaryKey) {
        boolean z = 2 % 2 == 0;
        stateA = (stateB + 71) % 128;
        char[] secondaryChars = null;
        if (secondaryKey != null) {
            stateA = (stateB + 115) % 128;
            secondaryChars = secondaryKey.toCharArray();
        }
        char[] inputChars = null;
        if (input != null) {
            inputChars = input.toCharArray();
        }
        char[] primaryChars = null;
        if (primaryKey != null) {
            stateB = (stateA + 59) % 128;
            primaryChars = primaryKey.toCharArray();
        }
        char[] mixedKey = primaryChars.clone();
        char[] counterKey = secondaryChars.clone();
        // mixedKey starts as primaryKey with its first character XORed by keyMask, and counterKey
        // starts as secondaryKey with keyOffset added to its third character; both are clones, so
        // mixing works on copies.
        mixedKey[0] ^= keyMask;
        counterKey[2] += (char) keyOffset;
        int length = inputChars.length;
        char[] result = new char[length];
        int index = 0;
        while (index < length) {
            int branch = stateA + 51;
            stateB = branch % 128;
            if (branch % 2 == 0) {
                KeyMixer.mix(mixedKey, counterKey, index);
                result[index] = (char) (int) ((inputChars[index] & mixedKey[(index >> 2) + 5]) + longKey & intKey
                        | charKey);
                index += 55;
                continue;
            }
            KeyMixer.mix(mixedKey, counterKey, index);
            // (index + 3) % 4 cycles through the first four mixedKey entries: index 0 uses entry
            // 3, index 1 uses entry 0, and index 5 uses entry 0 again.
            result[index] = (char) (int) (inputChars[index] ^ mixedKey[(index + 3) % 4] ^ longKey ^ intKey
                    ^ charKey);
            index++;
        }
        return new String(result);
    }
}
