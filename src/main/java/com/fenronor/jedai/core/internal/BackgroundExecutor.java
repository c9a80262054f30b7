package com.fenronor.jedai.core.internal;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs work off the caller's thread, one task after the other.
 */
public final class BackgroundExecutor {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    private BackgroundExecutor() {
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
