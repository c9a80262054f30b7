package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.LocationManager;

import javax.inject.Inject;

public final class PassiveLocationSource extends LastKnownLocationTask {

    @Inject
    public PassiveLocationSource(Context context,
                                 LocationManager locationManager,
                                 SensorHelper sensorHelper,
                                 TimerScheduler timerScheduler,
                                 HomeOfficeClusterCalculator.ClusterData data) {
        super(context, locationManager, sensorHelper, decrypt('\uFD06', "", -398962501, "", "").intern(), timerScheduler,
                data);
    }

    @Override
    public final String getName() {
        return decrypt('\u0000', "", 0, "", "").intern();
    }

    private static int mixInt = 0;
    private static char mixChar = '\0';
    private static long xorKey = -1911123290099670921L;

    // Decodes a string constant by XOR-ing it with a key stream produced by CharMixer.
    private static String decrypt(char key, String seed, int increment, String encrypted, String state) {
        char[] stateChars = state != null ? state.toCharArray() : null;
        char[] encryptedChars = encrypted != null ? encrypted.toCharArray() : null;
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        char[] mixKey = seedChars.clone();
        char[] mixState = stateChars.clone();
        mixKey[0] ^= key;
        mixState[2] += (char) increment;
        char[] result = new char[encryptedChars.length];
        for (int i = 0; i < encryptedChars.length; i++) {
            CharMixer.mix(mixKey, mixState, i);
            result[i] = (char) (encryptedChars[i] ^ mixKey[(i + 3) % 4] ^ xorKey ^ mixInt ^ mixChar);
        }
        return new String(result);
    }
}
