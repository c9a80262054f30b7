/*
 * Dagger factory for SignatureVerifier: one shared factory held in a lazily loaded holder class,
 * and a new SignatureVerifier, with its own Signature, on each get().
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class SignatureVerifierFactory implements Factory<SignatureVerifier> {
  static final class InstanceHolder {
    private static final SignatureVerifierFactory INSTANCE = new SignatureVerifierFactory();
  }

  public static SignatureVerifierFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public SignatureVerifier get() {
    return new SignatureVerifier();
  }
}
