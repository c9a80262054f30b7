/*
 * Supplies a PoiConfigManager to a Dagger graph. create wraps a TransportationModule and a
 * VisitPoiDispatcher provider. Each get pulls a dispatcher from that provider, passes it to
 * providePoiConfigManager, and rejects a null result through Preconditions.checkNotNull, using a
 * message built by decryptString. The static counters are shared by every instance and rewritten
 * on each create and get call, so their values depend on call order across the process.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigFactory implements Factory<PoiConfigManager> {
  /**
   * get calls this module on every invocation, so no manager is cached by the factory.
   */
  private final TransportationModule transportationModule;

  private final Provider<VisitPoiDispatcher> visitPoiDispatcherProvider;

  private ConfigFactory(TransportationModule transportationModule, Provider<VisitPoiDispatcher> visitPoiDispatcherProvider) {
    this.transportationModule = transportationModule;
    this.visitPoiDispatcherProvider = visitPoiDispatcherProvider;
  }

  static {
    // These four values are passed unchanged to TeaCipher.encryptBlock as its key for every
    // two-char block.
    keyA = (char)47504    ;
    keyB = (char)12178    ;
    keyC = (char)44948    ;
    keyD = (char)50732    ;
  }
  private static char keyA;
  private static char keyB;
  private static char keyC;
  private static char keyD;

  // Branch counters: evenCounter always holds an even value, oddCounter an odd one.
  private static int evenCounter = 0;

  private static int oddCounter = 1;

  // Decodes an obfuscated string; the first decoded char holds the length.
  private static String decryptString(String str2) {
    int check = evenCounter + 87;
    oddCounter = check % 128;
    if (check % 2 == 0) {
      ((ConfigFactory) null).hashCode();
    }
    char[] data = (str2 == null ? null : str2.toCharArray());
    if (data != null) {
      oddCounter = (evenCounter + 47) % 128;
    }
    char[] out = new char[data.length];
    char[] v = new char[2];

    // Expects an even-length input, because each step reads data[i] and data[i+1] and transforms
    // the pair in place in v before copying it to the same positions of out.
    for (int i = 0; i < data.length; i += 2) {
      v[0] = data[i];
      v[1] = data[i+1];
      TeaCipher.encryptBlock(v, keyA, keyB, keyC, keyD);
      out[i] = v[0];
      out[i + 1] = v[1];
    }
    // The first output char is read as a count, so the result is out[1] to out[len]; for example,
    // a six-char out with out[0] equal to 3 returns out[1..3], and len must stay below out.length.
    char len = out[0];
    return new String(out, 1, len);
  }
  public static ConfigFactory create(TransportationModule transportationModule, Provider<VisitPoiDispatcher> visitPoiDispatcherProvider) {
    ConfigFactory factory = new ConfigFactory(transportationModule, visitPoiDispatcherProvider);
    oddCounter = (evenCounter + 45) % 128;
    return factory;
  }

  @Override
  public final PoiConfigManager get() {
    int check = evenCounter + 79;
    oddCounter = check % 128;
    PoiConfigManager configManager;
    if (check % 2 != 0) {
      // The message argument is evaluated before the null check, so decryptString runs on every
      // get even when the module returns a value.
      configManager = Preconditions.checkNotNull(transportationModule.providePoiConfigManager(visitPoiDispatcherProvider.get()), decryptString("").intern());
    } else {
      configManager = Preconditions.checkNotNull(transportationModule.providePoiConfigManager(visitPoiDispatcherProvider.get()), decryptString("").intern());
      int length = ((Object[]) null).length;
    }
    oddCounter = (evenCounter + 69) % 128;
    return configManager;
  }
}
