/*
 * An uncaught-exception handler that records a crash and then passes it on. It logs the throwable
 * through ErrorReporter's logger, prints its stack trace to the Android log at error level, asks
 * the injected reporter to send a report, and finally hands the exception to the default handler.
 */
package com.fenronor.jedai.core.internal;

import android.util.Log;

import javax.inject.Inject;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    public Thread.UncaughtExceptionHandler defaultHandler;

    @Inject
    public CrashHandler(ErrorReporter reporter) {
        this.reporter = reporter;
        // This captures whichever default handler is installed when the object is built, so that
        // handler is the one chained to later.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    private ErrorReporter reporter;

    @Override
    public final void uncaughtException(Thread thread, Throwable e) {
        ErrorReporter crashReporter = reporter;
        ErrorReporter.logger.error(e, ErrorReporter.decrypt((short) 0, -2, (byte) 0, 994862424, -2083789326).intern());
        KeyLock errorLog = ErrorReporter.tag;
        Log.println(Log.ERROR, errorLog.tag, Log.getStackTraceString(e));
        crashReporter.sendRequest(e, ((BaseRequest.Holder) null).value, false);
        defaultHandler.uncaughtException(thread, e);
    }

    public Thread.UncaughtExceptionHandler self = this;
}
