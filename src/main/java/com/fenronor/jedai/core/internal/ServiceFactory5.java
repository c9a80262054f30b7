package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.common.SystemTime;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Factory generating VisitTracker instances */
public final class ServiceFactory5 implements Factory<VisitTracker> {
  private final TransportationModelModule module;
  private final Provider<Context> contextProvider;
  private final Provider<HomeOfficeClusterCalculator.ClusterData> clusterDataProvider;
  private final Provider<SystemTime> timeProvider;
  private final Provider<LocationUpdateRequester> appSettingsProvider;
  private final Provider<ReportQueue> reportQueueProvider;
  private final Provider<LocationDao> locationDaoProvider;

  private ServiceFactory5(TransportationModelModule module, Provider<Context> contextProvider,
                          Provider<HomeOfficeClusterCalculator.ClusterData> clusterDataProvider,
                          Provider<SystemTime> timeProvider,
                          Provider<LocationUpdateRequester> appSettingsProvider,
                          Provider<ReportQueue> reportQueueProvider,
                          Provider<LocationDao> locationDaoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.clusterDataProvider = clusterDataProvider;
    this.timeProvider = timeProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.reportQueueProvider = reportQueueProvider;
    this.locationDaoProvider = locationDaoProvider;
  }

  public static ServiceFactory5 create(
      TransportationModelModule module, Provider<Context> contextProvider,
      Provider<HomeOfficeClusterCalculator.ClusterData> clusterDataProvider,
      Provider<SystemTime> timeProvider,
      Provider<LocationUpdateRequester> appSettingsProvider,
      Provider<ReportQueue> reportQueueProvider,
      Provider<LocationDao> locationDaoProvider) {
    return new ServiceFactory5(
        module, contextProvider, clusterDataProvider, timeProvider, appSettingsProvider,
        reportQueueProvider, locationDaoProvider);
  }

  @Override
  public final VisitTracker get() {
    return Preconditions.checkNotNull(
        module.provideVisitTracker(
            contextProvider.get(),
            clusterDataProvider.get(), timeProvider.get(),
            appSettingsProvider.get(),
            reportQueueProvider.get(),
            locationDaoProvider.get()),
        decryptString(56, "", (byte) 99).intern());
  }

  private static int oddCounter = 1;

  private static int evenCounter = 0;

  /**
   * Decodes an obfuscated string with the pair cipher table.
   */
  private static String decryptString(int serialVersionUID, String str, final byte KEY) {
    int yearKey = evenCounter + 123;
    oddCounter = yearKey % 128;
    char[] pass = str != null ? str.toCharArray() : null;

    int length = serialVersionUID;
    final char[] chars = pass;
    final byte key = KEY;

    final char[] base = alphabet;
    final char fill = pad;
    char[] msg = new char[length];

    if (length % 2 != 0) {
      yearKey = oddCounter + 79;
      evenCounter = yearKey % 128;
      if (yearKey % 2 != 0) {
        length += 64;
        msg[length] = (char) (chars[length] / key);
      } else {
        msg[--length] = (char) (chars[length] - key);
      }
    }
    if (length > 1) {
      int j = 0;
      while (j < length) {
        char ch1 = chars[j], ch2 = chars[j + 1];
        if (ch1 == ch2) {
          msg[j] = (char) (ch1 - key);
          msg[j + 1] = (char) (ch2 - key);
        } else {
          int r1 = PairCipher.rowOf(ch1, fill);
          int c1 = PairCipher.columnOf(ch1, fill);
          int r2 = PairCipher.rowOf(ch2, fill);
          int c2 = PairCipher.columnOf(ch2, fill);
          if (c1 == c2) {
            yearKey = evenCounter + 109;
            oddCounter = yearKey % 128;
            int shifted1 = PairCipher.shift(r1, fill);
            int shifted2 = PairCipher.shift(r2, fill);
            msg[j] = base[PairCipher.cellAt(shifted1, c1, fill)];
            msg[j + 1] = base[PairCipher.cellAt(shifted2, c2, fill)];
          } else if (r1 == r2) {
            int shifted1 = PairCipher.shift(c1, fill);
            int shifted2 = PairCipher.shift(c2, fill);
            msg[j] = base[PairCipher.cellAt(r1, shifted1, fill)];
            msg[j + 1] = base[PairCipher.cellAt(r2, shifted2, fill)];
          } else {
            msg[j] = base[PairCipher.cellAt(r1, c2, fill)];
            msg[j + 1] = base[PairCipher.cellAt(r2, c1, fill)];
          }
        }
        j += 2;
        yearKey = oddCounter + 35;
        evenCounter = yearKey % 128;
      }
    }
    return new String(msg);
  }

  private static char pad = '\u0005';

  private static char[] alphabet = new char[]{};

}
