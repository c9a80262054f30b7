package com.fenronor.jedai.core.internal;

import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * The API wrapper's name for {@link MainThreadPoster}: runs tasks on the main thread.
 */
@Singleton
public class MainThreadRunner extends MainThreadPoster {
    @Inject
    public MainThreadRunner(@Named("main") Handler handler) {
        super(handler);
    }
}
