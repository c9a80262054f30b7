/*
 * Checks that a text body matches a Base64-encoded signature, using an RSA public key built from
 * X.509-encoded bytes. The constructor sets up one Signature through initSignature; verify rejects
 * a missing verifier, an empty body or an empty signature, then decodes the signature, feeds in
 * the body's bytes in a named charset and returns the result. Malformed Base64 and signature
 * errors give false.
 */
package com.fenronor.jedai.core.internal;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.inject.Inject;

public class SignatureVerifier {
  private static final JedAILogger LOGGER = JedAILogger.getLogger(SignatureVerifier.class);
    private static final byte[] publicKey = new byte[]{
    };
  /**
   * One Signature is reused by every verify call; Signature.verify resets it to the initialised
   * state, so each check starts fresh.
   */
  private final Signature verifier;

  @Inject
  public SignatureVerifier() {
    verifier = initSignature();
  }

  public final boolean verify(@Nullable String body, @Nullable String signature) {
    if (verifier == null) {
      LOGGER.info(decryptString("").intern());
      return false;
    }

    if (TextUtils.isEmpty(body)) {
      LOGGER.info(decryptString("").intern());
      return false;
    }

    if (TextUtils.isEmpty(signature)) {
      LOGGER.info(decryptString("").intern());
      return false;
    }

    try {
      // Base64.decode throws IllegalArgumentException on malformed input, which the catch below
      // turns into false.
      byte[] sigBytes = Base64.decode(signature, Base64.DEFAULT);
      verifier.update(body.getBytes(Charset.forName(decryptString("").intern())));

      return verifier.verify(sigBytes);
    } catch (SignatureException | IllegalArgumentException e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * Returns null when the algorithm is unavailable or the key bytes can't be parsed, and a null
   * verifier makes every later verify call return false.
   */
  private static Signature initSignature() {
    try {
      KeyFactory keyFactory = KeyFactory.getInstance(decryptString("").intern());
      X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(publicKey);
      RSAPublicKey publicKey = (RSAPublicKey) keyFactory.generatePublic(publicKeySpec);
      Signature signature = Signature.getInstance(decryptString("").intern());
      signature.initVerify(publicKey);
      return signature;
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    } catch (InvalidKeySpecException e) {
      e.printStackTrace();
    } catch (InvalidKeyException e) {
      e.printStackTrace();
    }

    return null;
  }

    // Decodes an obfuscated string constant; the first four chars are the per-string seed.
    private static String decryptString(final String encoded) {
        char[] cipherText = encoded != null ? encoded.toCharArray() : null;
        char[] tmp = CharCipher.decode(key, cipherText);
        // The first four decoded chars act as a seed: each later char is XORed with seed char i %
        // 4 and with (i - 4) * key, cut to 16 bits; position 6, for example, uses seed char 2 and
        // 2 * key.
        for (int i = 4; i < tmp.length; ++i) {
            tmp[i] = (char) (tmp[i] ^ tmp[i % 4] ^ ((i - 4) * key));
        }

        return new String(tmp, 4, tmp.length - 4);
    }

    /**
     * key has no field initializer, so the value set by the static block stays in place before any
     * decryptString call.
     */
    static void initKey() {key = -6720752955053865950L;}
    private static long key;
    static {initKey();}

}
