/*
 * A ProviderKey event of type SampleMark that adds a sample index to the timestamp. equals and
 * hashCode extend the ProviderKey versions with sampleIndex. toString builds its text from labels
 * produced by decrypt, which applies CharPermutation and an XOR with KEY.
 */
package com.fenronor.jedai.core.internal;

public final class SampleMark extends ProviderKey {
  public final int sampleIndex;

  /**
   * Used by decrypt both to permute the chars and in the per-index XOR.
   */
  private static long KEY;

  private static int branchSeed = 0;
  private static int branchState = 1;

  static {
    KEY = -140891627200257789L;
  }

  public SampleMark(long timestamp, int sampleIndex) {
    super(LogEventType.SampleMark, timestamp);
    this.sampleIndex = sampleIndex;
  }

  @Override
  public final boolean equals(Object obj) {
    int i2 = branchState + 67;
    branchSeed = i2 % 128;
    if (i2 % 2 != 0) {
      int i3 = 78 / 0;
    }
    if (this == obj) {
      int i4 = branchSeed + 51;
      branchState = i4 % 128;
      return true;
    }
    // Comparing getClass rather than using instanceof keeps a SampleMark unequal to any other
    // ProviderKey subclass.
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    if (!super.equals(obj)) {
      int i5 = branchSeed + 5;
      branchState = i5 % 128;
      return false;
    }
    return this.sampleIndex == ((SampleMark) obj).sampleIndex;
  }

  @Override
  public final int hashCode() {
    int i2 = branchState + 89;
    branchSeed = i2 % 128;
    // For example, a super hash of 7 and a sampleIndex of 3 give 7*31+3 = 220.
    int hashCode = (super.hashCode() * 31) + this.sampleIndex;
    int i3 = branchSeed + 111;
    branchState = i3 % 128;
    if (i3 % 2 == 0) {
      int length = ((Object[]) null).length;
    }
    return hashCode;
  }

  @Override
  public final String toString() {
    String text = new StringBuilder()
        .append(decrypt("").intern())
        .append(this.sampleIndex)
        .append(decrypt("").intern())
        .append(timestamp)
        .append('}')
        .toString();
    int i2 = branchState + 81;
    branchSeed = i2 % 128;
    if (i2 % 2 != 0) {
      int length = ((Object[]) null).length;
    }
    return text;
  }

  // Drops the four-char header after XOR-ing the rest with it and the key
  private static String decrypt(String encryptedText) {
    char[] decryptStringToChars = null;
    if (encryptedText != null) {
      int i2 = branchSeed + 83;
      branchState = i2 % 128;
      decryptStringToChars = encryptedText.toCharArray();
      if (i2 % 2 == 0) {
        int length = ((Object[]) null).length;
      }
    }
    char[] decryptedChars = CharPermutation.permute(KEY, decryptStringToChars);
    int i3 = branchSeed + 87;
    branchState = i3 % 128;
    // The first four chars stay unchanged and act as a repeating key: index 5 is XORed with char 1
    // and with 1*KEY, and the cast keeps only the low 16 bits of that long result.
    for (int i4 = 4; i4 < decryptedChars.length; i4++) {
      int i5 = branchState + 73;
      branchSeed = i5 % 128;
      decryptedChars[i4] = (char) (decryptedChars[i4] ^ decryptedChars[i4 % 4] ^ (i4 - 4) * KEY);
    }
    // The four header chars are then dropped from the result.
    return new String(decryptedChars, 4, decryptedChars.length - 4);
  }
}
