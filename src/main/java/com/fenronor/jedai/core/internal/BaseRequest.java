package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.reporter.IReportFactory;
import com.fenronor.jedai.core.reporter.Report;
import com.fenronor.jedai.core.reporter.ReportIDCreator;

import java.io.IOException;
import java.util.UUID;

/**
 * The report of an error the SDK caught or of a crash: the throwable, where it came from and whether it was
 * reported as an error. {@link ErrorReporter} fills it and hands it to the {@link ReportStore}.
 */
public final class BaseRequest implements IReportFactory {

    /** Where a reported throwable came from. */
    public enum Source {
        API,
        LOCATION,
        CRASH
    }

    /** The source of errors caught by the API tasks. */
    public static final class ErrorType {
        public static final Source API = Source.API;
    }

    /** The source of errors caught on the location manager's thread. */
    public static final class Constants {
        public static final Source ERROR_SOURCE = Source.LOCATION;
    }

    /** The source of uncaught exceptions. */
    public static final class Holder {
        public static final Source value = Source.CRASH;
    }

    final Context context;
    final HomeOfficeClusterCalculator.ClusterData clusterData;
    /** Derives the user id of the report from its id. */
    final ReportIDCreator converter;
    /** The id of this report. */
    final String requestId = UUID.randomUUID().toString();

    public Throwable throwable;
    public Source source;
    public boolean isError;

    public BaseRequest(Context context, ReportIDCreator reportIdCreator, HomeOfficeClusterCalculator.ClusterData clusterData) {
        this.context = context;
        this.converter = reportIdCreator;
        this.clusterData = clusterData;
    }

    @Override
    public String getId() {
        return requestId;
    }

    /**
     * The report's URL and the names of its members are hidden strings of this class that the first commit
     * does not hold (the crash-report section of the SDK config holds no URL), so the report can't be put
     * together: generating stops here.
     */
    @Override
    public Report generate() throws IOException {
        throw new IOException("the error report's URL and member names are hidden strings");
    }
}
