package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.os.Handler;

import com.fenronor.jedai.common.playback.PlaybackConfig;
import com.fenronor.jedai.core.logger.JedAILogger;

/**
 * Holds the builder of the {@link CoreComponent}, and logs the transportation model's fine-grained steps.
 */
public final class TransportationModelExecutor {
    private static final JedAILogger LOG = JedAILogger.getLogger(TransportationModelExecutor.class);

    private TransportationModelExecutor() {
    }

    public static void fine(String message, Object... params) {
        LOG.fine(message, params);
    }

    /** Builds the {@link CoreComponent} from what the API wrapper holds. */
    public interface Builder {
        Builder context(Context context);

        Builder module(ApiModule module);

        Builder module(ThreadModule module);

        Builder handler(Handler handler);

        /** The config the app gave at setup: a config URL, a config JSON or a marker. */
        Builder config(String config);

        Builder playbackConfig(PlaybackConfig playbackConfig);

        CoreComponent build();
    }
}
