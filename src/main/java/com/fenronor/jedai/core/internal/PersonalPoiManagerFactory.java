/*
 * Supplies a PersonalPoiManager by passing a PersonalPoiManagerImpl to providePersonalPoiManager
 * and rejecting a null result with a message from decrypt. get takes the impl from the stored
 * provider, while the static provide does the same for an impl the caller already holds, without
 * needing a factory instance. decrypt XORs each input char with a key char advanced by
 * CharMixer.mixStep and with the three static seeds. The seeds and counters are shared by all
 * instances.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.poi.PersonalPoiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersonalPoiManagerFactory implements Factory<PersonalPoiManager> {
  private final TransportationModule transportationModule;

  private final Provider<PersonalPoiManagerImpl> personalPoiManagerProvider;

  private PersonalPoiManagerFactory(TransportationModule transportationModule, Provider<PersonalPoiManagerImpl> personalPoiManagerProvider) {
    this.transportationModule = transportationModule;
    this.personalPoiManagerProvider = personalPoiManagerProvider;
  }

  static {
    // These three seeds are XORed into every output char of decrypt.
    seedInt = 0;
    seedChar = '\uc7e8';
    seedLong = 0;
  }
  private static char seedChar;
  private static int seedInt;
  private static long seedLong;

  // Branch counters: evenCounter always holds an even value, oddCounter an odd one.
  private static int evenCounter = 0;

  private static int oddCounter = 1;

  // Decodes an obfuscated string.
  private static String decrypt(char charKey, String str1, int charKey2, String str2, String str3) {
    int check = oddCounter + 97;
    evenCounter = check % 128;
    if (check % 2 != 0) {
      int length = ((Object[]) null).length;
    }
    // str3 becomes the state array, str2 the input and str1 the key; the length of str2 sets the
    // output length.
    char[] chars3 = (str3 == null ? null : str3.toCharArray());
    char[] chars4 = (str2 == null ? null : str2.toCharArray());
    char[] chars5 = null;
    if (str1 != null) {
      evenCounter = (oddCounter + 39) % 128;
      chars5 = str1.toCharArray();
    }
    char[] chars = new char[chars4.length];
    // keys needs at least one entry and chars3 at least three, because index 0 and index 2 are
    // written next.
    char[] keys = chars5.clone();
    chars3 = chars3.clone();
    // initialize keys
    keys[0] ^= charKey;
    chars3[2] += (char) charKey2;

    // Each step first advances keys and chars3 in place through mixStep, then XORs input char i
    // with keys[(i + 3) % 4], so keys needs four entries: i = 0 uses keys[3] and i = 1 uses
    // keys[0].
    for (int i = 0; i < chars4.length; i++) {
      CharMixer.mixStep(keys, chars3, i);

      chars[i] = (char) (chars4[i] ^ keys[(i + 3) % 4] ^ seedLong ^ seedInt ^ seedChar);
    }
    oddCounter = (evenCounter + 97) % 128;
    return new String(chars);
  }
  public static PersonalPoiManagerFactory create(TransportationModule transportationModule, Provider<PersonalPoiManagerImpl> personalPoiManagerProvider) {
    PersonalPoiManagerFactory tmpObj = new PersonalPoiManagerFactory(transportationModule, personalPoiManagerProvider);
    int check = evenCounter + 1;
    oddCounter = check % 128;
    if (check % 2 == 0) {
      ((PersonalPoiManagerFactory) null).hashCode();
    }
    return tmpObj;
  }

  /**
   * Shares the null check and message with get, but uses the caller's impl instead of asking the
   * provider.
   */
  public static PersonalPoiManager provide(TransportationModule transportationModule, PersonalPoiManagerImpl personalPoiManager) {
    oddCounter = (evenCounter + 31) % 128;
    PersonalPoiManager tmpObj = Preconditions.checkNotNull(transportationModule.providePersonalPoiManager(personalPoiManager), decrypt('\u798c', "", 0, "", "").intern());
    evenCounter = (oddCounter + 119) % 128;
    return tmpObj;
  }

  @Override
  public final PersonalPoiManager get() {
    evenCounter = (oddCounter + 111) % 128;
    // A new impl is requested from the provider on each call before it is handed to the module.
    PersonalPoiManager tmpObj = Preconditions.checkNotNull(transportationModule.providePersonalPoiManager(personalPoiManagerProvider.get()), decrypt('\u798c', "", 0, "", "").intern());
    return tmpObj;
  }
}
