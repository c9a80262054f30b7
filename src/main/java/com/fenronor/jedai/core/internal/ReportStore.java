package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

import com.fenronor.jedai.core.reporter.IReportFactory;

import java.io.IOException;

public interface ReportStore {

    boolean isRunning();

    void addReport(IReportFactory reportFactory) throws IOException;

    void clear();

    void start();

    void setScheduledReportsInventory(com.fenronor.jedai.core.reporter.IScheduledReportsInventory srInventory);

    void sendReport(IReportFactory reportFactory, boolean urgent) throws IOException;

    void flush();

    /** Sends what the store holds now. */
    default void send() {
        flush();
    }

    void stop();

    void reset();

    void setReplaceMode(boolean replace);

    void registerToken(@NonNull String token);

    void unregisterToken(@NonNull String token);
}
