/*
 * Dagger module that supplies the watchdog scheduler and the system AlarmManager. provideScheduler
 * hands back the injected implementation unchanged. provideAlarmManager looks the service up on
 * the given Context by a name that decodeString builds at run time. Each call steps the static
 * counters, which the modulo keeps between 0 and 127, and decodeString also reads the key fields
 * set in the static block.
 */
package com.fenronor.jedai.core.internal;

import android.app.AlarmManager;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public final class WatchdogModule {
  private static long keyLong;
  private static int keyInt;
  private static char keyChar;
  private static int counterA = 0;
  private static int counterB = 1;

  static {
    keyInt = 0;
    keyChar = '\u341f';
    keyLong = 0L;
  }

  @Provides
  public final WatchdogScheduler provideScheduler(WatchdogSchedulerImpl watchdogSchedulerImpl) {
    int i2 = counterB + 93;
    counterA = i2 % 128;
    int i3 = counterA + 19;
    counterB = i3 % 128;
    return watchdogSchedulerImpl;
  }

  @Provides
  public final AlarmManager provideAlarmManager(Context context) {
    int i2 = counterA + 45;
    counterB = i2 % 128;
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(decodeString('\ud31e', "", 965751063, "", "").intern());
    if (i2 % 2 == 0) {
      ((WatchdogModule) null).superHashCode();
    }
    return alarmManager;
  }

  // Decodes an obfuscated string literal.
  private static String decodeString(char mask, String keyText, int increment, String data, String ivText) {
    int i2 = counterA + 71;
    counterB = i2 % 128;
    if (i2 % 2 == 0) {
      int i3 = 32 / 0;
    }
    char[] ivChars = ivText != null ? ivText.toCharArray() : null;
    char[] dataChars = data != null ? data.toCharArray() : null;
    char[] keyChars = null;
    if (keyText != null) {
      keyChars = keyText.toCharArray();
      int i4 = counterB + 57;
      counterA = i4 % 128;
    }
    // Mixing works on clones, so keyChars and ivChars keep the values read from the strings; only
    // the first key char and the third IV char are altered.
    char[] mixKey = keyChars.clone();
    char[] mixIv = ivChars.clone();
    mixKey[0] ^= mask;
    mixIv[2] += (char) increment;
    int length = dataChars.length;
    char[] result = new char[length];
    // Each output char is the data char XORed with key slot (j+3)%4 after mixing step j, then with
    // the three static keys; for example, j=0 uses mixKey[3].
    for (int j = 0; j < length; j++) {
      ArrayMixer.mix(mixKey, mixIv, j);
      result[j] = (char) (int) (dataChars[j] ^ mixKey[(j + 3) % 4] ^ keyLong ^ keyInt ^ keyChar);
    }
    return new String(result);
  }

  private int superHashCode() {
    return super.hashCode();
  }
}
