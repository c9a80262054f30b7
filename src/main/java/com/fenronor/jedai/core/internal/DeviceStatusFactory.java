/*
 * Supplies the DeviceStatus binding for dependency injection: get() takes a DeviceStatusImpl from
 * its provider, passes it through the module's provideDeviceStatus and fails if the module hands
 * back null. Instances come only from the static create method, since the constructor is private.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceStatusFactory implements Factory<DeviceStatus> {
  private final DeviceStatusModule module;

  private final Provider<DeviceStatusImpl> deviceStatusImplProvider;

  private DeviceStatusFactory(DeviceStatusModule module,
      Provider<DeviceStatusImpl> deviceStatusImplProvider) {
    this.module = module;
    this.deviceStatusImplProvider = deviceStatusImplProvider;
  }

  @Override
  public DeviceStatus get() {
    // The implementation is fetched on every get(), so how often a new one appears depends on the
    // provider's scope; a null result makes checkNotNull throw with the decoded message.
    return Preconditions.checkNotNull(module.provideDeviceStatus(deviceStatusImplProvider.get()),
        decryptString("").intern());
  }

  public static DeviceStatusFactory create(DeviceStatusModule module,
      Provider<DeviceStatusImpl> deviceStatusImplProvider) {
    return new DeviceStatusFactory(module, deviceStatusImplProvider);
  }



  private static char keyA = '\u4ed3';
  private static char keyB = '\u17fa';
  private static char keyC = '\u88fd';
  private static char keyD = '\u02f6';

  // Decodes an obfuscated string constant two chars at a time; the first decoded char is the length.
  private static String decryptString(final String key) {
    char[] cipherText = key.toCharArray();
    char[] text = new char[cipherText.length];
    char[] data = new char[2];
    for (int i = 0; i < cipherText.length; i += 2) {
      data[0] = cipherText[i];
      data[1] = cipherText[i + 1];
      // Each two-char block goes in and is read back from the same array, so decodeBlock must
      // leave its output in data; the input length must be even or cipherText[i + 1] runs past the
      // end.
      StringCipher.decodeBlock(data, keyA, keyB, keyC, keyD);
      text[i] = data[0];
      text[i + 1] = data[1];
    }

    // The first decoded char gives the length, so the result is text[1] through text[text[0]].
    return new String(text, 1, text[0]);
  }
}
