/*
 * Supplies a TransitionCallback on demand: each get() pulls an ActivityTransitionDispatcher from
 * the injected provider, passes it to ProfilesModule.provideMainDispatcher and requires a non-null
 * result. Instances come only from the static create method, because the constructor is private.
 * The static counters seqA and seqB are shared by every instance and updated on each call.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JedAIApiComponent implements Factory<TransitionCallback> {
   private final ProfilesModule profiles;
   private final Provider<ActivityTransitionDispatcher> backgroundProvider;
   private static long key;
   private static int seqA = 0;
   private static int seqB = 1;

   static {
      key = -8390468355597468482L;
   }

   private JedAIApiComponent(ProfilesModule profiles, Provider<ActivityTransitionDispatcher> backgroundProvider) {
      this.profiles = profiles;
      this.backgroundProvider = backgroundProvider;
   }

   /**
    * Only stores the module and the provider; the provider is not queried until get() runs.
    */
   public static JedAIApiComponent create(ProfilesModule profiles, Provider<ActivityTransitionDispatcher> provider) {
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
   public final TransitionCallback get() {
      int next = seqA + 115;
      seqB = next % 128;
      ActivityTransitionDispatcher background = this.backgroundProvider.get();
      // Preconditions.checkNotNull throws, with the decoded text as its message, if
      // provideMainDispatcher returns null, so get() never returns null.
      TransitionCallback dispatcher = Preconditions.checkNotNull(this.profiles.provideMainDispatcher(background), decryptString("").intern());
      next = seqA + 65;
      seqB = next % 128;
      return dispatcher;
   }

   // Decodes an obfuscated string constant; the first char is the seed.
   private static String decryptString(String encoded) {
      int next = seqB + 81;
      seqA = next % 128;
      char[] chars = encoded == null ? null : encoded.toCharArray();
      // Needs at least one input char, because index 0 is read before the loop; the result is one
      // char shorter than the input.
      char seed = chars[0];
      char[] result = new char[chars.length - 1];
      for (int index = 1; index < chars.length; index++) {
         next = seqB + 57;
         seqA = next % 128;
         // Each output char mixes its input char with the index times the seed and with key; the
         // cast to char keeps only the low 16 bits of that long value.
         result[index - 1] = (char) (int) (chars[index] ^ index * seed ^ key);
      }
      return new String(result);
   }
}
