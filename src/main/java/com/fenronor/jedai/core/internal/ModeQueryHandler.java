/*
 * Maps a selector name to a ModeSelector built over one of the injected stores, or returns null
 * when no name matches. Two names lead to selectors over clusterSource, one to a selector over
 * fileSource and one to a selector over itemSource.
 */
package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.inject.Inject;

public final class ModeQueryHandler implements QueryHandler {

  /**
   * Passed to both ExecutionModeProvider and DelegatingProvider, so those two selectors work over
   * the same store.
   */
  private ReportStore clusterSource;

  private final StringToFile fileSource;

  private final ItemSource itemSource;

  private final StatsStore3 statsStore;

  @Inject
  ModeQueryHandler(ReportStore clusterSource, StringToFile fileSource, ItemSource itemSource, StatsStore3 statsStore) {
    this.clusterSource = clusterSource;
    this.fileSource = fileSource;
    this.itemSource = itemSource;
    this.statsStore = statsStore;
  }

  @Nullable
  @Override
  public ModeSelector createSelector(@NonNull String source) {
    // The selector names are encoded, so they are matched by hash code first and then by value.
    switch (source.hashCode()) {
      // A matching hash code alone does not choose a case: the equals check must also pass, and a
      // string that only collides falls through to break and then null.
      case -154884861:
        if (source.equals(decryptString("").intern())) {
          return new ExecutionModeProvider(clusterSource);
        }
        break;
      case -1859049732:
        if (source.equals(decryptString("").intern())) {
          return new DelegatingProvider(clusterSource);
        }
        break;
      case -649755003:
        if (source.equals(decryptString("").intern())) {
          return new WeekdayOnsetModeSelector(fileSource);
        }
        break;
      case -1723775574:
        if (source.equals(decryptString("").intern())) {
          return new DelegatingModeSelector(itemSource);
        }
        break;
      default:
        break;
    }
    // Reached for any name that matches no case, as the @Nullable on the method allows, so callers
    // must handle null.
    return null;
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
      // The four key chars are fixed for this class; ReportFactory's decoder uses other keys, so
      // text encoded for one class does not decode in the other.
      CharPairDecoder.decode(enarr, (char) 0xf131, (char) 0xf8a0, (char) 0xb551, (char) 0x3618);
      oArr[ix] = enarr[0];
      oArr[ix + 1] = enarr[1];
    }
    // The length is read from oArr[0] and the text starts at index 1, so for n chars of input at
    // most n minus 1 chars of the result are usable.
    return new String(oArr, 1, (int)oArr[0]);
  }
}
