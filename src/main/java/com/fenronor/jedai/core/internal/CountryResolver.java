/*
 * Turns a latitude and longitude into a country code by asking the Android Geocoder for one
 * address and reading that address's country code. Any failure in the lookup is caught and logged.
 * When no code was found, the method returns a string built by decryptString instead of null.
 * decryptString unpacks each int into two chars, runs four-char blocks through BlockCipher with a
 * copy of the static keys array, and keeps the first length chars. counterA and counterB are
 * static and rewritten by both methods, so every instance and call shares them.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import androidx.annotation.NonNull;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

    /**
     * Dagger keeps one CountryResolver per component that uses this scope, so the Context passed
     * in is held for that component's lifetime.
     */
    @Singleton
    public class CountryResolver {

        /**
         * Used only to construct a Geocoder on each lookup; nothing is cached between calls.
         */
        private final Context context;

        private static final JedAILogger logger;
        private static int counterA = 0;
        private static int counterB = 1;

        static {
            // Runs before the logger is assigned, so keys is set before any code in this class can
            // reach decryptString.
            initKeys();
            logger = JedAILogger.getLogger(CountryResolver.class);
            int next = counterB + 73;
            counterA = next % 128;
            switch (next % 2 != 0 ? 0 : 1) {
                case 1:
                    break;
                default:
                    try {
                        int unused = 2 / 0;
                        break;
                    } catch (Throwable e) {
                        throw e;
                    }
            }
        }
static void initKeys() {
  keys = new int[] {};
}

/**
 * Dagger supplies the Context; the class has no other constructor.
 */
@Inject public CountryResolver(Context context) {
        this.context = context;
    }

    @NonNull
    public final String resolveCountryCode(double latitude, double longitude) {
        String countryCode = null;

        try {
            // Locale.ENGLISH fixes the language of address text; Address.getCountryCode returns
            // the ISO two-letter code whatever the locale.
            Geocoder geocoder = new Geocoder(context, Locale.ENGLISH);
            // Asks for at most one result; the call can return null or an empty list, and it
            // throws for coordinates outside -90..90 or -180..180, which the catch below absorbs.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);

            if (addresses != null) {
                int next = counterB + 107;
                counterA = next % 128;
                boolean found;
                if (next % 2 != 0) {
                    int size = addresses.size();
                    ((CountryResolver) null).superHashCode();
                    found = size > 0;
                } else {
                    found = addresses.size() > 0;
                }
                // Only the first address is read, and its country code may itself be null, which
                // still leads to the fallback return.
                if (found) {
                    countryCode = addresses.get(0).getCountryCode();
                    int next2 = counterA + 61;
                    counterB = next2 % 128;
                }
            }
        } catch (Throwable e) {
            // The failure is logged with its message only, and execution continues to the fallback
            // rather than propagating.
            logger.error(decryptString(new int[] {
}, 48).intern(), e.getMessage());
        }
        // A null countryCode, whether from no results, an empty list, an exception or an address
        // without a code, selects case 60.
        switch ((countryCode == null ? 60 : 41)) {
        case 60: {
        return decryptString(new int[] {
}, 7).intern();
}
        default: {
        return countryCode;
    }
        }
    }
    private static int[] keys;
/**
 * Each int carries two chars, the high 16 bits first; two ints fill one four-char block. The int
 * at index pos lands at out[2*pos]: pos 2 fills out[4] to out[7]. length is how many chars are
 * kept from the front of out.
 */
public static String decryptString(int[] data, int length) {
  int[] input;
  int outLength;
  char[] block;
  char[] out;
  int[] key;
  int pos;
  int next = counterB + 93;
  counterA = next % 128;
  switch ((next % 2 != 0 ? 92 : 15)) {
    case 15: {
      input = data;
      outLength = length;
      block = new char[4];
      out = new char[(((input.length >> 0) << 0) << 1)];
      // Cloned so that BlockCipher receives a copy and the static keys array itself is not passed
      // along.
      key = keys.clone();
      pos = 0;
      break;
    }
    default: {
      input = data;
      outLength = length;
      block = new char[5];
      out = new char[((input.length % 1))];
      key = keys.clone();
      pos = ((0 / 1) << 1);
      break;
    }
  }
  int next5 = counterB + 31;
  counterA = next5 % 128;
  if (next5 % 2 != 0) {}
  // Steps by two because each round consumes two ints, so input must have an even length or
  // input[pos + 1] runs past the end.
  for(;pos < input.length;pos += 2) {
    block[0] = ((char) (input[pos] >> 16));
    block[1] = ((char) input[pos]);
    block[2] = ((char) (input[pos + 1] >> 16));
    block[3] = ((char) input[pos + 1]);
    BlockCipher.process(block,  key, false);
    out[ pos << 1] = block[0];
    out[(pos << 1) + 1] = block[(1 % 2)];
    out[(pos << 1) + 2] = block[2];
    out[(pos << 1) + 3] = block[3];
  }
  // Throws if length exceeds the chars written to out; the trailing padding of the last block is
  // dropped here.
  String result = new String(out, 0, outLength);
  int next7 = counterB + 27;
  counterA = next7 % 128;
  switch ((next7 % 2 != 0 ? 86 : 56)) {
    case 56: {
      return result;
    }
    default: {
      try {
        ((CountryResolver) null).superHashCode();
        return result;
      } catch (Throwable e) {
        throw e;
      }
    }
  }
}

/**
 * Returns Object's identity-based hash, skipping any override.
 */
private int superHashCode() {
  return super.hashCode();
}

}
