package com.fenronor.jedai.core.internal;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AlarmManagerFactory
  implements Factory<AlarmManager>
{
  private final WatchdogModule module;
  private final Provider<Context> contextProvider;
  private static int dataOffset = 248710005;
  private static int lengthBias = 67;
  private static int charBias = 1217690221;
  private static byte[] encodedBytes = new byte[] {};
  private static short[] encodedShorts;
  // Step counters that are mixed into string decoding.
  private static int stepState = 0;
  private static int stepSeed = 1;
  
  private AlarmManagerFactory(WatchdogModule module, Provider<Context> contextProvider)
  {
    this.module = module;
    this.contextProvider = contextProvider;
  }
  
  @Override
  public final AlarmManager get()
  {
    int state = stepSeed + 9;
    stepState = state % 128;
    AlarmManager manager;
    if (state % 2 != 0) {
      manager = Preconditions.checkNotNull(module.provideAlarmManager(contextProvider.get()), decode((short)120, 22, (byte)0, -248710005, -1217690154).intern());
    } else {
      manager = Preconditions.checkNotNull(module.provideAlarmManager(contextProvider.get()), decode((short)-39, -11, (byte)0, -248710005, -1217690154).intern());
    }
    stepState = (stepSeed + 119) % 128;
    return manager;
  }
  
  public static AlarmManagerFactory create(WatchdogModule module, Provider<Context> contextProvider)
  {
    AlarmManagerFactory factory = new AlarmManagerFactory(module, contextProvider);
    stepState = (stepSeed + 29) % 128;
    return factory;
  }
  
  private static String decode(short shift, int lengthOffset, byte mask, int offset, int charOffset)
  {
    StringBuilder builder = new StringBuilder();
    int length = lengthOffset + lengthBias;
    // A length of -1 means the real length is read from the encoded table.
    boolean fromTable = length == -1;
    if (!fromTable) {
      stepState = (stepSeed + 69) % 128;
    }
    if (fromTable) {
      if (encodedBytes != null) {
        int state = stepSeed + 45;
        stepState = state % 128;
        if (state % 2 != 0) {
          length = (byte) (encodedBytes[offset >>> dataOffset] << lengthBias);
        } else {
          length = (byte) (encodedBytes[offset + dataOffset] + lengthBias);
        }
      } else {
        length = (short) (encodedShorts[offset + dataOffset] + lengthBias);
      }
    }
    if (length > 0)
    {
      int position = offset + length - 2 + dataOffset;
      int adjustment;
      if (fromTable) {
        adjustment = 1;
      } else {
        adjustment = 0;
        stepSeed = (stepState + 53) % 128;
      }
      position += adjustment;
      char current = (char) (charOffset + charBias);
      builder.append(current);
      for (int index = 1; index < length; index++)
      {
        if (encodedBytes != null) {
          current += (byte) (encodedBytes[position--] + shift) ^ mask;
        } else {
          current += (short) (encodedShorts[position--] + shift) ^ mask;
        }
        builder.append(current);
      }
    }
    return builder.toString();
  }
}
