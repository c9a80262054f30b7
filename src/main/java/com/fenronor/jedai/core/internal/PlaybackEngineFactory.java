/*
 * Creates the LocationUpdateRequester binding. get() reads the PlaybackConfig, wraps the
 * location-request and replay providers in DoubleCheck.lazy, and passes all three to
 * ServicesModule.provideAppSettings, which picks one by playback mode. Because both providers
 * arrive as Lazy, only the one that provideAppSettings asks for is ever constructed. A null result
 * is rejected with a message from decode, which runs its input through KeyExpander.execute and
 * then unmixes it from the fifth char on. The static counters stateA and stateB are shared by
 * create, get and decode.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.playback.PlaybackConfig;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlaybackEngineFactory implements Factory<LocationUpdateRequester> {
    private final ServicesModule servicesModule;

    /**
     * Resolved eagerly on each get(), unlike the other two providers, since its mode decides which
     * of them is used.
     */
    private final Provider<PlaybackConfig> playbackConfigProvider;

    /**
     * Instantiated only when playback mode is off, through the Lazy built in get().
     */
    private final Provider<LocationRequestHandler> locationRequestHandlerProvider;

    /**
     * Instantiated only when playback mode is on, through the Lazy built in get().
     */
    private final Provider<PlaybackReplayer> playbackReplayerProvider;

    /**
     * Passed to KeyExpander.execute and used again in both unmixing formulas in decode.
     */
    private static long key;
    private static int stateA = 0;
    private static int stateB = 1;

    static {
        key = 2697191442037863304L;
    }

    private PlaybackEngineFactory(ServicesModule servicesModule, Provider<PlaybackConfig> playbackConfigProvider, Provider<LocationRequestHandler> locationRequestHandlerProvider, Provider<PlaybackReplayer> playbackReplayerProvider) {
        this.servicesModule = servicesModule;
        this.playbackConfigProvider = playbackConfigProvider;
        this.locationRequestHandlerProvider = locationRequestHandlerProvider;
        this.playbackReplayerProvider = playbackReplayerProvider;
    }

    public static PlaybackEngineFactory create(ServicesModule servicesModule, Provider<PlaybackConfig> playbackConfigProvider, Provider<LocationRequestHandler> locationRequestHandlerProvider, Provider<PlaybackReplayer> playbackReplayerProvider) {
        PlaybackEngineFactory playbackEngineFactory = new PlaybackEngineFactory(servicesModule, playbackConfigProvider, locationRequestHandlerProvider, playbackReplayerProvider);
        // With stateB at 1, counter is 36, which is even, so case 1 returns the factory directly
        // and stateA becomes 36.
        int counter = stateB + 35;
        stateA = counter % 128;
        switch (counter % 2 != 0 ? 0 : 1) {
            case 1:
                return playbackEngineFactory;
            default:
                try {
                    ((PlaybackEngineFactory) null).superHashCode();
                    return playbackEngineFactory;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    @Override
    public final LocationUpdateRequester get() {
        int counter = stateB + 25;
        stateA = counter % 128;
        if (counter % 2 != 0) {}
        ServicesModule servicesModule = this.servicesModule;
        PlaybackConfig playbackConfig = this.playbackConfigProvider.get();
        // DoubleCheck.lazy caches the first value it obtains, so repeated get() calls on this Lazy
        // return one instance. Each factory get() makes a fresh Lazy.
        Lazy<LocationRequestHandler> requestHandler = DoubleCheck.lazy(this.locationRequestHandlerProvider);
        Lazy<PlaybackReplayer> replayer = DoubleCheck.lazy(this.playbackReplayerProvider);
        // checkNotNull throws NullPointerException with the decoded text if the module yields
        // null.
        LocationUpdateRequester requester = Preconditions.checkNotNull(servicesModule.provideAppSettings(playbackConfig, requestHandler, replayer),
                decode("")
                .intern());
        int counter2 = stateB + 61;
        stateA = counter2 % 128;
        if (counter2 % 2 != 0) {}
        return requester;
    }

    /** Decodes an obfuscated string literal. */
    private static String decode(String encoded) {
        Object value = encoded;
        switch (value != null ? 55 : 39) {
            case 39:
                break;
            default:
                value = ((String) value).toCharArray();
                break;
        }
        char[] chars = (char[]) value;
        // The array returned here is worked on in place; its first four chars act as a seed and
        // are left out of the result.
        char[] decoded = KeyExpander.execute(key, chars);
        // Starts at 4 because each step reads back into the first four chars, via index - 4 or
        // index % 4.
        int index = 4;
        int counter = stateB + 85;
        stateA = counter % 128;
        if (counter % 2 != 0) {}
        while (true) {
            switch (index < decoded.length ? 0 : 1) {
                case 1:
                    // Returns everything from index 4 to the end, dropping the four leading chars.
                    return new String(decoded, 4, decoded.length - 4);
                default:
                    {
                        int counter2 = stateB + 87;
                        stateA = counter2 % 128;
                        // stateB is never reassigned in this class, so it stays 1 and the sum is
                        // 88, which is even. The default formula therefore handles every char.
                        switch (counter2 % 2 != 0 ? 62 : 20) {
                            case 62:
                                decoded[index] = (char) (int) ((decoded[index] ^ decoded[index - 4])
                                        % (index + 3 & key));
                                index += 78;
                                continue;
                            default:
                                // XORs each char with one of the first four chars, cycling by
                                // index % 4, and with (index - 4) times key. At index 4 the
                                // multiplier is zero, so decoded[4] becomes decoded[4] ^
                                // decoded[0]. The char cast keeps the low 16 bits.
                                decoded[index] = (char) (int) (decoded[index] ^ decoded[index % 4]
                                        ^ (index - 4) * key);
                                index++;
                                continue;
                        }
                    }
            }
        }
    }

    /**
     * Returns Object's identity-based hash, bypassing any override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
