/*
 * Contract for a source of activity enter and exit events delivered to one TransitionListener.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface TransitionCallback extends EventSource<TransitionCallback.TransitionListener> {

    interface TransitionListener {

        /**
         * Arguments are a wall-clock timestamp, a location id, an optional Location, a tag, a
         * quality value, the activity code and elapsed nanos.
         */
        void onExit(long timestamp, long replayTransitionId, @Nullable Location location, @NonNull String tag, int eventQuality, int activity, long elapsedInNanos);


        void onEnter(long timestamp, long replayTransitionId, @Nullable Location location, @NonNull String tag, int eventQuality, int activity, long elapsedInNanos);

    }

}
