/*
 * Supplies Android's LocationManager to Dagger by passing the provided Context to
 * ServicesModule.provideLocationManager, rejecting null with checkNotNull. The message comes from
 * decodeString, which offsets each input character, rotates the result left and may reverse it.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationManagerFactory implements Factory<LocationManager> {

    private final ServicesModule serviceModule;
    private final Provider<Context> contextProvider;


    private LocationManagerFactory(ServicesModule serviceModule,
                                   Provider<Context> contextProvider) {
        this.serviceModule = serviceModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public LocationManager get() {
        // With add 162 and decodeKey 68, each character becomes its input value plus 94 before the
        // 14-place rotation; no reversal is done.
        return Preconditions.checkNotNull(
                serviceModule.provideLocationManager(contextProvider.get()), decodeString(56, 162, 14, "" ,false)
                .intern() );
    }

    public static LocationManagerFactory create(ServicesModule serviceModule,
                                                Provider<Context> contextProvider) {
        return new LocationManagerFactory(serviceModule, contextProvider);
    }


    // subtracted from every decoded character
    private static int decodeKey = 68;

    /**
     * Characters are read for indexes below length, so input needs at least length characters, and
     * shift must not exceed length.
     */
    private static String decodeString(int length, int add, int shift, String input, boolean reverse) {
        char[] arr = input != null ? input.toCharArray() : null;

            char[] result = new char[length];
            for (int i = 0; i < length; i++){
                result[i] = (char) (add + arr[i]);
                result[i] -= decodeKey;
            }
            // rotate the decoded characters left by shift positions
            if(shift>0) {
                char[] tmp = new char[length];
                System.arraycopy(result, 0, tmp, 0, length);
                // For example, length 5 and shift 2 turn "abcde" into "cdeab": the first two
                // characters move to the end.
                System.arraycopy(tmp, 0, result, length-shift, shift);
                System.arraycopy(tmp, shift, result, 0, length-shift);
            }

            // Reversal runs after the rotation, on the rotated array.
            if(reverse){
                char[] innerTmp = new char[length];
                for(int j =0;j<length;j++){
                    innerTmp[j] = result[length-j-1];
                }
                result = innerTmp;
            }
            return new String(result);
        }

}
