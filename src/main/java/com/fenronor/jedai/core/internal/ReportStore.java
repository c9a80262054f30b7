package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

import com.fenronor.jedai.core.reporter.IReportFactory;

import java.io.IOException;

public interface ReportStore {

    boolean transmitPending();

    void sendReport(IReportFactory reportFactory) throws IOException;

    void clearInventories();

    void generateAndTransmit();

    void addInventory(@NonNull com.fenronor.jedai.core.reporter.IScheduledReportsInventory inventory);

    void queueReport(IReportFactory reportFactory, boolean save) throws IOException;

    void schedulePendingRequests();

    void generateReports();

    void unregisterAll();

    void scheduleReporting(boolean reportMetrics);

    void registerReport(@NonNull String name);

    void unregisterReport(@NonNull String name);
}
