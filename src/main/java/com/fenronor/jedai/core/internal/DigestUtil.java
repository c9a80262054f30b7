/*
 * Hashes a string with a MessageDigest and renders the digest as hex, and checks an object against
 * a class, logging a warning on a mismatch. The algorithm name, the hex padding prefix and the log
 * messages all come from the private encrypt helper. encrypt runs StringCipher over char pairs
 * with the four key chars that initKeys sets in the static initializer. branchSeed and branchState
 * are shared static counters that the methods advance as they run.
 */
package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestUtil {

  private static final JedAILogger LOG;

  /**
   * Read by every encrypt call and written only by initKeys.
   */
  private static char firstKey;
  private static char secondKey;
  private static char thirdKey;
  private static char fourthKey;
  private static int branchSeed = 0;
  private static int branchState;

  static {
    branchState = 1;
    // Runs before LOG is built and before any method can be called, so the keys are in place
    // before the first encrypt call.
    initKeys();
    LOG = JedAILogger.getLogger(DigestUtil.class);
    int i = branchSeed + 121;
    branchState = i % 128;
  }

  /**
   * Logs both class names and returns true when o is not an instance of klass; otherwise the
   * result is whether branchState + 39 is odd, e.g. a branchState of 1 gives 40 and so false.
   */
  public static boolean checkInstance(@NonNull Object o, @NonNull Class klass,
      JedAILogger logger) {
    int i2 = branchState + 71;
    branchSeed = i2 % 128;
    if (i2 % 2 != 0) {
      boolean isInstance = klass.isInstance(o);
      int length = ((Object[]) null).length;
    }
    if (!klass.isInstance(o)) {
      logger.warning(encrypt("").intern(), klass.getName(), o.getClass().getName());
      return true;
    }
    int i3 = branchState + 39;
    branchSeed = i3 % 128;
    return i3 % 2 != 0;
  }

  @Nullable
  public static String digestToHex(@NonNull String value) {
    encrypt("").intern();
    try {
      MessageDigest messageDigest = MessageDigest.getInstance(encrypt("").intern());
      // getBytes() uses the platform default charset, so for non-ASCII input the hex result
      // depends on that charset.
      messageDigest.update(value.getBytes());
      byte[] digest = messageDigest.digest();
      StringBuilder sb = new StringBuilder();
      int length = digest.length;
      for (int index = 0; index < length; index++) {
        int i3 = branchSeed + 101;
        branchState = i3 % 128;
        // Masking with 255 turns the signed byte into 0 to 255, e.g. byte -1 becomes 255 and hex
        // ff, so no sign-extended ffffff prefix appears.
        String hexString = Integer.toHexString(digest[index] & 255);
        // Values below 16 give a single hex digit, so the encrypt prefix is added until each byte
        // takes two chars.
        while (hexString.length() < 2) {
          hexString = encrypt("").intern() + hexString;
        }
        sb.append(hexString);
      }
      String result = sb.toString();
      int i4 = branchState + 107;
      branchSeed = i4 % 128;
      if (i4 % 2 != 0) {
        int i5 = 97 / 0;
      }
      return result;
    } catch (NoSuchAlgorithmException e) {
      LOG.info(encrypt("").intern(), e.getLocalizedMessage());
      return null;
    }
  }

  // Deciphers the text two chars at a time; the first char holds the length
  private static String encrypt(String str) {
    int i2 = branchState + 103;
    branchSeed = i2 % 128;
    char[] charArray = null;
    if (str != null) {
      int i3 = branchState + 33;
      branchSeed = i3 % 128;
      charArray = str.toCharArray();
      if (i3 % 2 != 0) {
        int length = ((Object[]) null).length;
      }
    }
    // Input is read in pairs, so it needs an even length; a null str leaves charArray null and
    // throws here.
    char[] cArr2 = new char[charArray.length];
    char[] cArr3 = new char[2];
    for (int i4 = 0; i4 < charArray.length; i4 += 2) {
      int i5 = branchSeed + 71;
      branchState = i5 % 128;
      cArr3[0] = charArray[i4];
      cArr3[1] = charArray[i4 + 1];
      StringCipher.encrypt(cArr3, firstKey, secondKey, thirdKey, fourthKey);
      cArr2[i4] = cArr3[0];
      cArr2[i4 + 1] = cArr3[1];
    }
    // Char 0 of the output holds the length, so a value of 5 returns chars 1 to 5.
    String str2 = new String(cArr2, 1, cArr2[0]);
    int i7 = branchSeed + 43;
    branchState = i7 % 128;
    if (i7 % 2 == 0) {
      ((DigestUtil) null).baseHashCode();
    }
    return str2;
  }

  static void initKeys() {
    thirdKey = '\u6dc1';
    fourthKey = '\u3842';
    firstKey = '\u570d';
    secondKey = '\ud0d6';
  }

  private int baseHashCode() {
    return super.hashCode();
  }
}
