package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityRecognitionControllerFactory implements Factory<ActivityRecognitionController> {

  private final ServicesModule serviceModule;
  private final Provider<Context> contextProvider;

  private ActivityRecognitionControllerFactory(
      ServicesModule serviceModule,
      Provider<Context> contextProvider) {
    this.serviceModule = serviceModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public ActivityRecognitionController get() {
    return Preconditions.checkNotNull(
        serviceModule.provideActivityRecognitionController(contextProvider.get()), decodeString(56 , "" ,(byte) 21).intern());
  }

  public static ActivityRecognitionControllerFactory create(
      ServicesModule serviceModule,
      Provider<Context> contextProvider) {
    return new ActivityRecognitionControllerFactory(serviceModule, contextProvider);
  }

  // lookup table for decoded characters
  private static char[] decodeTable = new char[] {};

  // key passed to the grid lookups
  private static char decodeKey = '\u0005';

  // decodes character pairs through a grid: same column shifts rows,
  // same row shifts columns, otherwise the columns are swapped
  private static String decodeString(int length, String compressed, byte key) {
    char[] path = compressed != null ? compressed.toCharArray() : null;
    char[] table = decodeTable;
    int len = length;
    char modKey = decodeKey;
    byte ek = key;

    char[] output = new char[len];

    if (len % 2 != 0) {
      len -= 1;
      output[len] = (char) (path[len] - ek);
    }

    for (int i = 0; i < len; i += 2) {

      char fst = path[i];
      char snd = path[i + 1];

      if (fst == snd) {
        output[i] = (char) (fst - ek);
        output[i + 1] = (char) (snd - ek);

      } else {

        int fstRow = CharGrid.row(fst, modKey);
        int fstCol = CharGrid.column(fst, modKey);
        int sndRow = CharGrid.row(snd, modKey);
        int sndCol = CharGrid.column(snd, modKey);

        if (fstCol == sndCol) {
          fstRow = CharGrid.next(fstRow, modKey);
          sndRow = CharGrid.next(sndRow, modKey);
          int idx1 = CharGrid.cellIndex(fstRow, fstCol, modKey);
          int idx2 = CharGrid.cellIndex(sndRow, sndCol, modKey);
          output[i] = table[idx1];
          output[i + 1] = table[idx2];

        } else if (fstRow == sndRow) {
          fstCol = CharGrid.next(fstCol, modKey);
          sndCol = CharGrid.next(sndCol, modKey);
          int idx1 = CharGrid.cellIndex(fstRow, fstCol, modKey);
          int idx2 = CharGrid.cellIndex(sndRow, sndCol, modKey);
          output[i] = table[idx1];
          output[i + 1] = table[idx2];

        } else {
          int idx1 = CharGrid.cellIndex(fstRow, sndCol, modKey);
          int idx2 = CharGrid.cellIndex(sndRow, fstCol, modKey);
          output[i] = table[idx1];
          output[i + 1] = table[idx2];
        }
      }
    }

    return new String(output);
  }
}
