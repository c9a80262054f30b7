/*
 * Holds an immutable latitude and longitude pair and renders it as text by placing decoded
 * constant pieces around the two numbers. Decoding relies on the static key together with
 * KeyExpander output, and the static seqA and seqB counters are updated on each call.
 */
package com.fenronor.jedai.core.internal;

public final class JedAIForegroundService {
   public final double latitude;
   public final double longitude;
   private static long key;
   private static int seqA = 0;
   private static int seqB = 1;

   static {
      key = -6815928003240762464L;
   }

   public JedAIForegroundService(double latitude, double longitude) {
      this.latitude = latitude;
      this.longitude = longitude;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(decryptString("").intern());
      builder.append(this.latitude);
      builder.append(decryptString("").intern());
      builder.append(this.longitude);
      builder.append(decryptString("").intern());
      String text = builder.toString();
      int next = seqA + 29;
      seqB = next % 128;
      return text;
   }

   // Decodes an obfuscated string constant; the first four chars are the key block.
   private static String decryptString(String encoded) {
      int next = seqA + 111;
      seqB = next % 128;
      char[] chars = null;
      if (encoded != null) {
         next = seqB + 55;
         seqA = next % 128;
         chars = encoded.toCharArray();
      }
      char[] result = KeyExpander.expand(key, chars);
      next = seqB + 35;
      seqA = next % 128;
      // Each char from index 4 onward is mixed with the block char at index % 4 and with its
      // position after the block times key; the returned string skips the block, so it is four
      // chars shorter than the buffer.
      for (int index = 4; index < result.length; index++) {
         result[index] = (char) (int) (result[index] ^ result[index % 4] ^ (index - 4) * key);
      }
      return new String(result, 4, result.length - 4);
   }
}
