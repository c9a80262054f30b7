package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.common.SystemTime;

/**
 * The dispatcher that {@link ProfilesModule} provides as the {@link MainHandlerDispatcher}, built by
 * {@link BackgroundHandlerDispatcherFactory}. No caller uses a member of it.
 */
public class BackgroundHandlerDispatcher implements MainHandlerDispatcher {
    public BackgroundHandlerDispatcher(Context context, SystemTime systemTime, LocationDao locationDao,
                                       ClusterData clusterData, LocationUpdateRequester settings,
                                       EventListener listener) {
    }
}
