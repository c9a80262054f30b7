/*
 * Supplies a ReportCanceller by passing a Context, a SharedPreferencesFactoryImpl and a SystemTime
 * to ReportModule.provideReportCanceller. Each get call fetches all three from their providers and
 * calls the module again, and this class keeps no reference to the result.
 * Preconditions.checkNotNull makes a null from the module throw a NullPointerException whose
 * message is a decoded string.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.common.SystemTime;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportFactory implements Factory<ReportCanceller> {
  private final ReportModule reportCreator;
  private final Provider<Context> contextProvider;
  private final Provider<SharedPreferencesFactoryImpl> preferencesProvider;
  private final Provider<SystemTime> timeProvider;

  /**
   * Private, so instances are made only through create.
   */
  private ReportFactory(ReportModule reportCreator, Provider<Context> contextProvider,
                        Provider<SharedPreferencesFactoryImpl> preferencesProvider,
                        Provider<SystemTime> timeProvider) {
    this.reportCreator = reportCreator;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.timeProvider = timeProvider;
  }

  public static ReportFactory create(ReportModule reportCreator,
                                     Provider<Context> contextProvider,
                                     Provider<SharedPreferencesFactoryImpl> preferencesProvider,
                                     Provider<SystemTime> timeProvider) {
    return new ReportFactory(reportCreator, contextProvider, preferencesProvider,
        timeProvider);
  }

  @Override
  public ReportCanceller get() {
    // The three providers are called left to right, as Java evaluates arguments, before the module
    // method runs; the message string is decoded on every get, even when the result is not null.
    return Preconditions.checkNotNull(
        reportCreator.provideReportCanceller(contextProvider.get(), preferencesProvider.get(), timeProvider.get()), decryptString("").intern());
  }

  // Decodes the text two chars at a time; the first decoded char holds the length of the result.
  private static String decryptString(String encText) {
    char[] iArr = encText.toCharArray();
    int n = iArr.length;
    char[] oArr = new char[n];
    char[] enarr = new char[2];
    for (int ix = 0; ix < n; ix += 2) {
      enarr[0] = iArr[ix];
      enarr[1] = iArr[ix + 1];
      // These key chars differ from the ones ModeQueryHandler uses, so each class decodes only
      // text encoded with its own keys.
      CharPairDecoder.decode(enarr, (char) 0x0481, (char) 0x25b8, (char) 0xe038, (char) 0x1f16);
      oArr[ix] = enarr[0];
      oArr[ix + 1] = enarr[1];
    }
    return new String(oArr, 1, (int)oArr[0]);
  }
}
