/*
 * Dagger factory for an Executor. create wraps an ExecutorModule, and each get() asks that module
 * for its executor and throws if the module returns null. A static character table and a private
 * decoder build the message for that failure.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

public final class ExecutorFactory implements Factory<Executor> {
  private final ExecutorModule module;

  private ExecutorFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public Executor get() {
    // The message is a call argument, so it is decoded and interned on every get(), before the
    // null check runs.
    return Preconditions.checkNotNull(
        module.provideExecutor(), decrypt("", new int[]{}, false).intern());
  }

  public static ExecutorFactory create(ExecutorModule module) {
    return new ExecutorFactory(module);
  }
static {
char[] decryptableData = {};
encodedChars = decryptableData;
}
// Decodes a slice of the character table: per-flag shifting, rotation, optional reversal and subtraction.
private static String decrypt(String dataToDecrypt, int[] params, boolean reverse) {
// params needs at least four entries, in this order: start offset into the table, result length, a
// value subtracted from each char, and a left-rotation count. A null string skips the flag step.
byte[] flags = dataToDecrypt != null ? dataToDecrypt.getBytes(StandardCharsets.ISO_8859_1) : null;
char[] decryptableData = encodedChars.clone();;
int encryptedDataIndex = params[0];
int decryptedDataIndex = params[1];
int linearConst = params[2];
int rotationCount = params[3];
char[] decryptedArray = new char[decryptedDataIndex];;
System.arraycopy(decryptableData, encryptedDataIndex,
decryptedArray, 0, decryptedDataIndex);
if (flags != null) {
char[] temp = new char[decryptedDataIndex];
char prevChar = 0;
int i = 0;
// Each output char depends on the previous output char. Flag 1 gives 2c+1-prev and any other flag
// gives 2c-prev, so inputs 3,5 with flags 0,1 give 6, then 11-6=5.
while (i < decryptedDataIndex) {
if (flags[i] == 1) {
temp[i] = (char) ((decryptedArray[i] << 1) + 1 - prevChar);
} else {
temp[i] = (char) (decryptedArray[i]*(char) 2 - prevChar);
}
prevChar = temp[i];;
i++;
}
decryptedArray = temp;
}
// Rotates left by rotationCount, so "abcde" with a count of 2 becomes "cdeab". The count must not
// exceed the result length.
if (rotationCount > 0) {
char[] temp = new char[decryptedDataIndex];
System.arraycopy(decryptedArray, 0, temp, 0, decryptedDataIndex);
System.arraycopy(temp, 0, decryptedArray, decryptedDataIndex - rotationCount, rotationCount);
System.arraycopy(temp, rotationCount, decryptedArray, 0, decryptedDataIndex - rotationCount);
}
if (reverse) {
char[] temp = new char[decryptedDataIndex];;
for (int i = 0; i < decryptedDataIndex; i++) {
temp[i] = decryptedArray[decryptedDataIndex - i - 1];
}
decryptedArray = temp;
}
// Subtraction runs last, after rotation and reversal. A result below zero wraps modulo 65536 when
// it is cast to char.
if (linearConst > 0) {
for (int i = 0; i < decryptedDataIndex; i++) {
decryptedArray[i] = (char) (decryptedArray[i] - linearConst);
}
}
return new String(decryptedArray);
}

private static char[] encodedChars;
}
