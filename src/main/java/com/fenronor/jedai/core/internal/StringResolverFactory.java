/*
 * Supplies Dagger with a StringResolver by passing a Context and an ISharedPreferencesFactory from
 * their providers to CoreModule.provideStringResolver. If the module returns null, get fails with
 * a message produced by decode, which unpacks an int array through BlockCipher using keys from the
 * static table.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StringResolverFactory implements Factory<StringResolver> {
  private final CoreModule coreModule;

  private final Provider<Context> contextProvider;

  private final Provider<com.fenronor.jedai.core.storage.preferences.ISharedPreferencesFactory>
      preferencesFactoryProvider;

  /**
   * Key material for BlockCipher. It is set once in the static block and copied on each decode
   * call.
   */
  private static int[] table;
  private static int offset = 0;
  private static int state = 1;

  static {
    table = new int[] {};
  }

  private StringResolverFactory(
      CoreModule coreModule,
      Provider<Context> contextProvider,
      Provider<com.fenronor.jedai.core.storage.preferences.ISharedPreferencesFactory>
          preferencesFactoryProvider) {
    this.coreModule = coreModule;
    this.contextProvider =  contextProvider;
    this.preferencesFactoryProvider =  preferencesFactoryProvider;
  }

  public static StringResolverFactory create(
      CoreModule coreModule,
      Provider<Context> contextProvider,
      Provider<com.fenronor.jedai.core.storage.preferences.ISharedPreferencesFactory>
          preferencesFactoryProvider) {
    StringResolverFactory factory = new StringResolverFactory(coreModule, contextProvider, preferencesFactoryProvider);
    int counter = offset + 75;
    state = counter % 128;
    if (counter % 2 != 0) {
      return factory;
    }
    try {
      ((StringResolverFactory) null).hashCode();
      return factory;
    } catch (Throwable e) {
      throw e;
    }
  }

  @Override
  public final StringResolver get() {
    int counter = state + 17;
    offset = counter % 128;
    if (counter % 2 != 0) {}
    CoreModule module = coreModule;
    Context context = this.contextProvider.get();
    com.fenronor.jedai.core.storage.preferences.ISharedPreferencesFactory preferencesFactory = this.preferencesFactoryProvider.get();
    // Fetches both dependencies fresh on every call. A null from provideStringResolver becomes a
    // NullPointerException carrying the decoded message.
    StringResolver resolver = Preconditions.checkNotNull(
        module.provideStringResolver(context, preferencesFactory), decode(new int[] {}, 56).intern());
    int next = offset + 115;
    state = next % 128;
    if (next % 2 == 0) {}
    return resolver;
  }

  // Decodes an obfuscated string packed as two chars per int
  private static String decode(int[] data, int length) {
    char[] block = new char[4];
    // Each int carries two chars, so the output buffer is twice the length of data.
    char[] output = new char[data.length << 1];
    // BlockCipher.process receives a fresh copy of the table, so the static array itself is never
    // handed to it.
    int[] keys = table.clone();
    int index = 0;
    int counter = offset + 75;
    state = counter % 128;
    if (counter % 2 != 0) {
    } else {
      int unusedStep = 5 >>> 2;
    }

    // Each pass consumes two ints, high half first and then low half, giving four chars. The data
    // length therefore has to be even.
    while (index < data.length) {
      int step = state + 9;
      offset = step % 128;
      if (step % 2 != 0) {}
      block[0] = (char) (data[index] >> 16);
      block[1] = (char) data[index];
      block[2] = (char) (data[index + 1] >> 16);
      block[3] = (char) data[index + 1];
      BlockCipher.process(block, keys, false);
      output[index << 1] = block[0];
      output[(index << 1) + 1] = block[1];
      output[(index << 1) + 2] = block[2];
      output[(index << 1) + 3] = block[3];
      index += 2;
    }

    // Only the first length chars are kept. For example, four ints give eight chars, and a length
    // of 5 keeps the first five.
    return new String(output, 0, length);
  }
}
