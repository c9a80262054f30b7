/*
 * Dagger module that chooses which implementation backs TimerScheduler and PositionStore, based on
 * PlaybackConfig's playback-mode flag. Both candidates arrive as Lazy, so only the chosen one is
 * constructed. Singleton scope means the choice is made once per component.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.playback.PlaybackConfig;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class PlaybackProviderModule {
    @Provides
    @Singleton
    public final TimerScheduler provideTimerScheduler(PlaybackConfig playbackConfig, Lazy<TimerScheduler2> timerSchedulerImpl, Lazy<ReportScheduler> fixedTimerSchedulerImpl) {
	    TimerScheduler scheduler;
        if(playbackConfig.isPlaybackMode()) {
            scheduler = (TimerScheduler)fixedTimerSchedulerImpl.get();
        } else {
            scheduler = (TimerScheduler)timerSchedulerImpl.get();
        }
        return scheduler;
    }

    /**
     * Uses the same flag as the scheduler; each cast succeeds only if the selected class
     * implements PositionStore.
     */
    @Provides
    @Singleton
    public final PositionStore providePositionStore(PlaybackConfig playbackConfig, Lazy<ReportTaskFactory> positionStoreImpl, Lazy<HandlerSchedulerImpl> reportStore) {
        PositionStore store;
        if(playbackConfig.isPlaybackMode()) {
            store = (PositionStore)reportStore.get();
        } else {
            store = (PositionStore)positionStoreImpl.get();
        }
        return store;
    }
}
