package com.fenronor.jedai.core.internal;

import android.util.Log;

import javax.inject.Inject;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    public Thread.UncaughtExceptionHandler defaultHandler;

    @Inject
    public CrashHandler(CrashReporter reporter) {
        this.reporter = reporter;
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    private CrashReporter reporter;

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        CrashReporter crashReporter = reporter;
        CrashReporter.log.error(e, CrashReporter.decode((short) 0, -2, (byte) 0, 994862424, -2083789326).intern());
        ErrorLog errorLog = CrashReporter.errorLog;
        Log.println(Log.ERROR, errorLog.tag, Log.getStackTraceString(e));
        crashReporter.report(e, ((BaseRequest.Holder) null).value, false);
        defaultHandler.uncaughtException(t, e);
    }

    public Thread.UncaughtExceptionHandler self = this;
}
