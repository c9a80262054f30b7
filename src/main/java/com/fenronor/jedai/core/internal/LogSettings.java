package com.fenronor.jedai.core.internal;

/** Whether the SDK's log goes to the console and to log files; both are off unless switched on. */
public final class LogSettings {

    private static final LogSettings INSTANCE = new LogSettings();

    private volatile boolean consoleLoggingEnabled;
    private volatile boolean fileLoggingEnabled;

    private LogSettings() {
    }

    public static LogSettings getInstance() {
        return INSTANCE;
    }

    public boolean isConsoleLoggingEnabled() {
        return consoleLoggingEnabled;
    }

    public boolean isFileLoggingEnabled() {
        return fileLoggingEnabled;
    }
}
