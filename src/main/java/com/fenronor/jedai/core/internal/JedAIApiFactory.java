/*
 * Dagger factory that hands out the JedAIApiInternal produced by an ApiModule and fails with
 * NullPointerException if the module returns null. The check's message comes from decodeString.
 * decodeString maps each source unit through the static alphabet table, walking the source back to
 * front and subtracting offset. The static counters are rewritten on each call, and their parity
 * picks between branches, so they are shared by every instance.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JedAIApiFactory implements Factory<com.fenronor.jedai.core.api.JedAIApiInternal> {
  /**
   * Asked again on every get(), so any reuse of the returned object depends on the module, not on
   * this factory.
   */
  private final ApiModule data;

  private JedAIApiFactory(ApiModule data) {
    this.data = data;
  }

  @Override
  public com.fenronor.jedai.core.api.JedAIApiInternal get() {
    int next = counterA + 105;
    counterB = next % 128;
    if (next % 2 == 0) {}
    com.fenronor.jedai.core.api.JedAIApiInternal internal = Preconditions.checkNotNull(
        data.provideJedAIApiInternal(),
        decodeString(null, null, 127, "")
            .intern());
    int next2 = counterA + 49;
    counterB = next2 % 128;
    switch (next2 % 2 == 0 ? 90 : 62) {
      case 62:
        return internal;
      default:
        try {
          ((JedAIApiFactory) null).superHashCode();
          return internal;
        } catch (Throwable e) {
          throw e;
        }
    }
  }

  /**
   * The constructor is private, so this is the only way to obtain a factory; the module is not
   * checked for null here and would fail on the first get().
   */
  public static JedAIApiFactory create(ApiModule data) {
    JedAIApiFactory factory = new JedAIApiFactory(data);
    int next = counterA + 115;
    counterB = next % 128;
    switch (next % 2 == 0 ? 1 : 0) {
      case 1:
        try {
          int length = ((Object[]) null).length;
          return factory;
        } catch (Throwable e) {
          throw e;
        }
      default:
        return factory;
    }
  }
  private static char[] alphabet;
private static int offset;
private static boolean flagA;
private static boolean flagB;
private static int counterA = 0;
private static int counterB = 1;

static {
  offset = 12;
  flagB = true;
  flagA = true;
  alphabet = new char[]{};
}

/**
 * Decodes through one of three sources. With flagA true, text is turned into ISO-8859-1 bytes and
 * output char i is alphabet[bytes[len-1-i] + length] - offset, so the result is reversed. For text
 * bytes {b0, b1, b2}, out[0] comes from b2. Otherwise flagB picks the chars of key, or the ints in
 * data when it is false, and these paths subtract length instead of adding it.
 */
private static String decodeString(int[] data, String key, int length, String text) {
  try {
    Object textObj = text;
    Object keyObj = key;
    int next = counterB + 123;
    counterA = next % 128;
    if (next % 2 != 0) {}
    if (textObj != null) {
      int next3 = counterA + 113;
      counterB = next3 % 128;
      if (next3 % 2 == 0) {
        // ISO-8859-1 gives one byte per char of the same value, and Java bytes are signed, so
        // chars above 127 become negative before length is added as an index offset.
        textObj = ((String) textObj).getBytes("ISO-8859-1");
        try {
          int unused4 = 16 / 0;
        } catch (Throwable e) {
          throw e;
        }
      } else {
        textObj = ((String) textObj).getBytes("ISO-8859-1");
      }
      int next4 = counterA + 17;
      counterB = next4 % 128;
      if (next4 % 2 == 0) {}
    }
    byte[] bytes = (byte[]) textObj;
    if (keyObj != null) {
      keyObj = ((String) keyObj).toCharArray();
    }
    char[] keyChars = (char[]) keyObj;
    int[] ints = data;
    char[] chars = keyChars;
    int off = length;
    byte[] bytes1 = bytes;
    char[] alpha = alphabet;
    int offs = offset;
    // The static initializer sets flagA to true, so with those values the byte path returns before
    // flagB is looked at.
    if (flagA) {
      int next5 = counterB + 63;
      counterA = next5 % 128;
      if (next5 % 2 != 0) {}
      byte[] bytes2 = bytes1;
      int len;
      char[] out = new char[len = bytes1.length];
      int i = 0;
      for (; ((i < len)); i++) {
        out[i] = ((char) (alpha[bytes2[len - 1 - i] + off] - offs));
      }
      String result = new String(out);
      int next8 = counterA + 65;
      counterB = next8 % 128;
      if (next8 % 2 == 0) {}
      return result;
    }
    switch ((flagB ? 0 : 1)) {
      case 1: {
        int[] ints2 = ints;
        int len;
        char[] out = new char[len = ints.length];
        for (int i = 0; i < len; i++) {
          out[i] = ((char) (alpha[ints2[len - 1 - i] - off] - offs));
        }
        return new String(out);
      }
      default: {
        int next5 = counterB + 123;
        counterA = next5 % 128;
        if (next5 % 2 != 0) {}
        char[] chars2 = chars;
        int len;
        char[] out = new char[len = chars.length];
        for(int i = 0;i < len;i++) {
          out[i] = ((char) (alpha[chars2[len - 1 - i] - off] - offs));
        }
        return new String(out);
      }
    }
  } catch (Throwable undeclared) {
    // Lets a checked exception such as UnsupportedEncodingException from getBytes leave the method
    // without being declared.
    throw sneakyThrow(undeclared);
  }
}

/**
 * The cast to T is erased at runtime, so the original throwable propagates unchanged; the
 * RuntimeException return type only lets callers write throw in front of the call.
 */
private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
  throw (T) thrown;
}

private int superHashCode() {
  return super.hashCode();
}

}
