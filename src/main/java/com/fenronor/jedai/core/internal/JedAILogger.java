/*
 * Builds two public string tables once, when the class loads: COLUMNS from three decoded
 * constants, and TAGS from three pairs of decoded constants joined by TextUtils2.combine. initKeys
 * must run first in the static block, because decryptString reads the keyChars, keyOffset and mode
 * flags it sets. The arrays are final, but their elements can still be reassigned by any caller.
 */
package com.fenronor.jedai.core.internal;

public final class JedAILogger {
   public static final String[] TAGS;
   public static final String[] COLUMNS;
   private static char[] keyChars;
   private static int keyOffset;
   private static boolean useReverse;
   private static boolean useBytes;
   private static int seqA = 0;
   private static int seqB;

   static {
      seqB = 1;
      initKeys();
      // Each entry is interned, so it shares one instance with any equal interned string.
      COLUMNS = new String[]{decryptString(null, null, 127, "").intern(), decryptString(null, null, 127, "").intern(), decryptString(null, null, 127, "").intern()};
      TAGS = new String[]{TextUtils2.combine(decryptString(null, null, 127, "").intern(), decryptString(null, null, 127, "").intern()), TextUtils2.combine(decryptString(null, null, 127, "").intern(), decryptString(null, null, 127, "").intern()), TextUtils2.combine(decryptString(null, null, 127, "").intern(), decryptString(null, null, 127, "").intern())};
      int next = seqA + 99;
      seqB = next % 128;
   }

   // Decodes an obfuscated string constant from bytes, chars or codes through the key table.
   private static String decryptString(int[] codes, String chars, int offset, String bytes) {
      // Uses bytes when useBytes is set, then chars when useReverse is set, and otherwise codes;
      // every path walks its input from the end, so the output order is reversed.
      try {
         byte[] byteValues = bytes != null ? bytes.getBytes("") : null;
         char[] charValues = null;
         if (chars != null) {
            int next = seqA + 15;
            seqB = next % 128;
            charValues = chars.toCharArray();
            if (next % 2 == 0) {
               int length = ((Object[]) null).length;
            }
         }
         char[] table = keyChars;
         int shift = keyOffset;
         if (useBytes) {
            int length = byteValues.length;
            char[] result = new char[length];
            for (int index = 0; index < length; index++) {
               // Byte values run from -128 to 127 and are shifted up by offset, so with offset 127
               // a byte of -100 reads table[27] before keyOffset is subtracted.
               result[index] = (char) (table[byteValues[length - 1 - index] + offset] - shift);
            }
            return new String(result);
         }
         if (useReverse) {
            int next = seqB + 119;
            seqA = next % 128;
            int length = charValues.length;
            char[] result = new char[length];
            for (int index = 0; index < length; index++) {
               int step = seqA + 11;
               seqB = step % 128;
               // On this path offset is subtracted, so a char of 200 with offset 127 reads
               // table[73].
               result[index] = (char) (table[charValues[length - 1 - index] - offset] - shift);
            }
            return new String(result);
         }
         int length = codes.length;
         char[] result = new char[length];
         for (int index = 0; index < length; index++) {
            result[index] = (char) (table[codes[length - 1 - index] - offset] - shift);
         }
         return new String(result);
      } catch (Throwable error) {
         // Any throwable raised during decoding is rethrown unwrapped through sneakyThrow.
         throw sneakyThrow(error);
      }
   }

   /**
    * Runs first in the static initializer; every later decryptString call depends on these values.
    */
   static void initKeys() {
      keyOffset = 56;
      useReverse = true;
      useBytes = true;
      keyChars = new char[0];
   }

   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
