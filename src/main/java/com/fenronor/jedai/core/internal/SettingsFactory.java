/*
 * Supplies a PoiSource by handing a ModelSource from its provider to providePoiSource and
 * null-checking the result with a message from decrypt. decrypt follows the same key-mixing XOR
 * scheme as PersonalPoiManagerFactory, but it advances its index inside the loop body. The seeds
 * and counters are static, so they are shared by every instance and updated on each call.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsFactory implements Factory<PoiSource> {
  private final TransportationModule transportationModule;

  private final Provider<ModelSource> modelSourceProvider;

  private SettingsFactory(TransportationModule transportationModule, Provider<ModelSource> modelSourceProvider) {
    this.transportationModule = transportationModule;
    this.modelSourceProvider = modelSourceProvider;
  }

  static {
    seedInt = 0;
    seedChar = (char)18479    ;
    seedLong = 0;
  }
  private static char seedChar;
  private static int seedInt;
  private static long seedLong;

  // Branch counters: evenCounter always holds an even value, oddCounter an odd one.
  private static int evenCounter = 0;

  private static int oddCounter = 1;
  public static SettingsFactory create(TransportationModule transportationModule, Provider<ModelSource> modelSourceProvider) {
    SettingsFactory factory = new SettingsFactory(transportationModule, modelSourceProvider);
    evenCounter = (oddCounter + 93) % 128;
    return factory;
  }

  @Override
  public final PoiSource get() {
    int check = oddCounter + 5;
    evenCounter = check % 128;
    PoiSource poiSource;
    // The parity of the counter changes only charKey2, 1 or 0, which is added to chars3[2] before
    // mixing, so the two branches pass different starting states to decrypt.
    if (check % 2 != 0) {
      poiSource = Preconditions.checkNotNull(transportationModule.providePoiSource(modelSourceProvider.get()), decrypt('\u0de0', "", 1  , "", "").intern());
    } else {
      poiSource = Preconditions.checkNotNull(transportationModule.providePoiSource(modelSourceProvider.get()), decrypt('\u0de0', "", 0  , "", "").intern());
    }
    int check2 = oddCounter + 51;
    evenCounter = check2 % 128;
    if (check2 % 2 != 0) {
      ((SettingsFactory) null).hashCode();
    }
    return poiSource;
  }

  // Decodes an obfuscated string.
  private static String decrypt(char charKey, String str1, int charKey2, String str2, String str3) {
    evenCounter = (oddCounter + 43) % 128;
    char[] chars3 = null;
    if (str3 != null) {
      int check = evenCounter + 81;
      oddCounter = check % 128;
      chars3 = str3.toCharArray();
      if (check % 2 == 0) {
        ((SettingsFactory) null).hashCode();
      }
    }
    char[] chars4 = (str2 == null ? null : str2.toCharArray());
    char[] chars5 = null;
    if (str1 != null) {
      chars5 = str1.toCharArray();
      oddCounter = (evenCounter + 7) % 128;
    }
    // The output has the input's length; keys and chars3 must be non-null here, since they are
    // cloned and indexed straight away.
    char[] chars = new char[chars4.length];
    char[] keys = chars5.clone();
    chars3 = chars3.clone();
    // initialize keys
    keys[0] ^= charKey;
    chars3[2] += (char) charKey2;

    // The index moves inside the body, and the parity of evenCounter + 3 picks the step taken.
    for (int i = 0; i < chars4.length; ) {
      CharMixer.mixStep(keys, chars3, i);

      int check = evenCounter + 3;
      oddCounter = check % 128;
      if (check % 2 == 0) {
	chars[i] = (char) (((chars4[i] | keys[i + 5 + 3]) ^ seedLong) * seedInt ^ seedChar);
	i += 124;

      } else {
	// Main path: XOR with keys[(i + 3) % 4] and the three seeds, then advance by one; for example,
	// i = 2 uses keys[1].
	chars[i] = (char) (chars4[i] ^ keys[(i + 3) % 4] ^ seedLong ^ seedInt ^ seedChar);
	i++;

      }


    }
    return new String(chars);
  }
}
