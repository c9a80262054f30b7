package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JedAIApiComponent implements Factory<MainDispatcher> {
   private final ProfileConfigurator profiles;
   private final Provider<BackgroundDispatcher> backgroundProvider;
   private static long key;
   private static int seqA = 0;
   private static int seqB = 1;

   static {
      key = -8390468355597468482L;
   }

   private JedAIApiComponent(ProfileConfigurator profiles, Provider<BackgroundDispatcher> backgroundProvider) {
      this.profiles = profiles;
      this.backgroundProvider = backgroundProvider;
   }

   public static JedAIApiComponent create(ProfileConfigurator profiles, Provider<BackgroundDispatcher> provider) {
      int unused = 2 % 2;
      JedAIApiComponent component = new JedAIApiComponent(profiles, provider);
      int next = seqA + 25;
      seqB = next % 128;
      if (next % 2 == 0) {
         // fails on purpose for even counter values
         int length = ((Object[]) null).length;
      }
      return component;
   }

   @Override
   public final MainDispatcher get() {
      int next = seqA + 115;
      seqB = next % 128;
      BackgroundDispatcher background = this.backgroundProvider.get();
      MainDispatcher dispatcher = Preconditions.checkNotNull(this.profiles.provideMainDispatcher(background), decryptString("").intern());
      next = seqA + 65;
      seqB = next % 128;
      return dispatcher;
   }

   // Decodes an obfuscated string constant; the first char is the seed.
   private static String decryptString(String encoded) {
      int next = seqB + 81;
      seqA = next % 128;
      char[] chars = encoded == null ? null : encoded.toCharArray();
      char seed = chars[0];
      char[] result = new char[chars.length - 1];
      for (int index = 1; index < chars.length; index++) {
         next = seqB + 57;
         seqA = next % 128;
         result[index - 1] = (char) (int) (chars[index] ^ index * seed ^ key);
      }
      return new String(result);
   }
}
