package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DistanceFromHomeFactory implements Factory<FlightRecalculator> {
  private final StatsCalculator module;
  private final Provider<FlightTracker> flightTrackerProvider;
  private static char[] alphabet;
  private static char key;
  private static int offset = 0;
  private static int state = 1;

  static {
    alphabet = new char[] {};
    key = '\u0005';
  }

  private DistanceFromHomeFactory(StatsCalculator module, Provider<FlightTracker> flightTrackerProvider) {
    this.module = module;
    this.flightTrackerProvider = flightTrackerProvider;
  }

  public static DistanceFromHomeFactory create(StatsCalculator module, Provider<FlightTracker> flightTrackerProvider) {
    return new DistanceFromHomeFactory(module, flightTrackerProvider);
  }

  public static FlightRecalculator provide(StatsCalculator calculator, FlightTracker stats) {
    int counter = offset + 49;
    state = counter % 128;
    if (counter % 2 == 0) {}
    FlightRecalculator home = Preconditions
        .checkNotNull(calculator.provideDistanceFromHome(stats), decodeText(56, "", (byte) 88).intern());
    int next = state + 51;
    offset = next % 128;
    switch (next % 2 != 0 ? 57 : 81) {
      case 81:
        return home;
      default:
        try {
          int length = ((Object[]) null).length;
          return home;
        } catch (Throwable e) {
          throw e;
        }
    }
  }

  @Override
  public final FlightRecalculator get() {
    int counter = state + 17;
    offset = counter % 128;
    FlightRecalculator home;
    if (counter % 2 == 0) {
      FlightTracker stats;
      home = Preconditions
          .checkNotNull(module.provideDistanceFromHome(stats = flightTrackerProvider.get()),
              decodeText(56, "", (byte) 88).intern());
    } else {
      FlightTracker stats;
      home = Preconditions
          .checkNotNull(module.provideDistanceFromHome(stats = flightTrackerProvider.get()),
              decodeText(118, "", (byte) 32).intern());
    }
    int next = offset + 87;
    state = next % 128;
    if (next % 2 == 0) {}
    return home;
  }

  // Decodes an obfuscated string by substituting character pairs through the alphabet table
  private static String decodeText(int length, String text, byte shift) {
    Object source = text;
    int counter = offset + 109;
    state = counter % 128;
    if (counter % 2 == 0) {}
    if (source != null) {
      source = ((String) source).toCharArray();
      int next = offset + 23;
      state = next % 128;
      if (next % 2 == 0) {}
    }
    char[] input = (char[]) source;
    char[] table = alphabet;
    char tableKey = key;
    int size = length;
    char[] output = new char[size];
    // an odd trailing character is only shifted
    if (size % 2 != 0) {
      size--;
      output[size] = (char) (input[size] - shift);
    }
    if (size > 1) {
      int step = state + 37;
      offset = step % 128;
      int index = step % 2 != 0 ? 1 : 0;
      while (index < size) {
        char first = input[index];
        char second = input[index + 1];
        if (first == second) {
          output[index] = (char) (first - shift);
          output[index + 1] = (char) (second - shift);
        } else {
          int firstRow = IntMath.row(first, tableKey);
          int firstColumn = IntMath.column(first, tableKey);
          int secondRow = IntMath.row(second, tableKey);
          int secondColumn = IntMath.column(second, tableKey);
          if (firstColumn == secondColumn) {
            int mix = state + 1;
            offset = mix % 128;
            if (mix % 2 != 0) {}
            int shiftedFirst = IntMath.next(firstRow, tableKey);
            int shiftedSecond = IntMath.next(secondRow, tableKey);
            int firstCell = IntMath.cell(shiftedFirst, firstColumn, tableKey);
            int secondCell = IntMath.cell(shiftedSecond, secondColumn, tableKey);
            output[index] = table[firstCell];
            output[index + 1] = table[secondCell];
          } else if (firstRow == secondRow) {
            int mix = state + 113;
            offset = mix % 128;
            if (mix % 2 != 0) {}
            int shiftedFirst = IntMath.next(firstColumn, tableKey);
            int shiftedSecond = IntMath.next(secondColumn, tableKey);
            int firstCell = IntMath.cell(firstRow, shiftedFirst, tableKey);
            int secondCell = IntMath.cell(secondRow, shiftedSecond, tableKey);
            output[index] = table[firstCell];
            output[index + 1] = table[secondCell];
          } else {
            int firstCell = IntMath.cell(firstRow, secondColumn, tableKey);
            int secondCell = IntMath.cell(secondRow, firstColumn, tableKey);
            output[index] = table[firstCell];
            output[index + 1] = table[secondCell];
          }
        }
        index += 2;
      }
    }
    return new String(output);
  }
}
