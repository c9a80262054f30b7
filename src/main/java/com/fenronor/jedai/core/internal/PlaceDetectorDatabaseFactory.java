/*
 * A Dagger factory that builds a VisitDatabaseHelper by asking
 * ClusteringModule.provideDatabaseHelper for one, using a fresh value from each of its four
 * providers. The module call runs lazily in get(), not when create() builds the factory. A null
 * result is rejected with a NullPointerException whose message comes from decryptString, a
 * char-by-char XOR decoder over a key and state that KeyScheduler advances.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.clustering.algorithm.ClusteringAlgorithm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlaceDetectorDatabaseFactory implements Factory<VisitDatabaseHelper> {
    /**
     * Static values mixed into every decoded char.
     */
    private static long xorKey = 6907436521484458884L;
    private static int xorOffset = 0;
    private static char xorChar = '\0';

    private final ClusteringModule clustering;
    private final Provider<ClusteringAlgorithm> algorithmProvider;
    private final Provider<EntityClusterStore> statsProvider;
    private final Provider<ClusteringAlgorithmStore> configProvider;
    private final Provider<EventDispatcher> visitSourceProvider;

    private PlaceDetectorDatabaseFactory(ClusteringModule clustering, Provider<ClusteringAlgorithm> algorithmProvider, Provider<EntityClusterStore> statsProvider, Provider<ClusteringAlgorithmStore> configProvider, Provider<EventDispatcher> visitSourceProvider) {
        this.clustering = clustering;
        this.algorithmProvider = algorithmProvider;
        this.statsProvider = statsProvider;
        this.configProvider = configProvider;
        this.visitSourceProvider = visitSourceProvider;
    }

    public static PlaceDetectorDatabaseFactory create(ClusteringModule clustering, Provider<ClusteringAlgorithm> algorithmProvider, Provider<EntityClusterStore> statsProvider, Provider<ClusteringAlgorithmStore> configProvider, Provider<EventDispatcher> visitSourceProvider) {
        return new PlaceDetectorDatabaseFactory(clustering, algorithmProvider, statsProvider, configProvider, visitSourceProvider);
    }

    @Override
    public final VisitDatabaseHelper get() {
        // Providers are read left to right (algorithm, stats, config, visit source) on each call,
        // so nothing is cached between calls.
        return Preconditions.checkNotNull(this.clustering.provideDatabaseHelper(this.algorithmProvider.get(), this.statsProvider.get(), this.configProvider.get(), this.visitSourceProvider.get()), decryptString('\uea52', "", 0, "", "").intern());
    }

    // Decodes an obfuscated string constant with a rolling key.
    private static String decryptString(char seed, String keyText, int shift, String data, String stateText) {
        char[] stateChars = stateText != null ? stateText.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] keyChars = keyText != null ? keyText.toCharArray() : null;
        // The key and state arrays change on every loop step, so the loop works on copies of them.
        char[] key = keyChars.clone();
        char[] state = stateChars.clone();
        // Only the first key char takes the seed and only the third state char takes the shift;
        // other positions start unchanged.
        key[0] ^= seed;
        state[2] += (char) shift;
        int length = dataChars.length;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            // KeyScheduler.advance runs before each char is decoded, so char i depends on every
            // earlier step and the loop order cannot change.
            KeyScheduler.advance(key, state, i);
            // The key index rotates through four slots: i=0 uses key[3], i=1 uses key[0], i=2 uses
            // key[1]. The long XOR result is cut to its low 16 bits by the char cast.
            result[i] = (char) (dataChars[i] ^ key[(i + 3) % 4] ^ xorKey ^ xorOffset ^ xorChar);
        }
        return new String(result);
    }
}
