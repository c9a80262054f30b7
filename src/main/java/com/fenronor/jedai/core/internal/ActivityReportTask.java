package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.activity.Activity;
import com.fenronor.jedai.core.reporter.IReportFactory;
import com.fenronor.jedai.core.reporter.JsonReport;
import com.fenronor.jedai.core.reporter.Report;

import java.util.Locale;

/**
 * The real-time report of one finished activity: the activity written as {@link SessionUploader} writes a stored
 * trip, sent to the activities' real-time URL. Under global privacy the trip's start and stop places are left out.
 */
public final class ActivityReportTask implements IReportFactory {
    private final GlobalPrivacyChecker privacyChecker;
    private final ConfigProvider configProvider;
    private final SessionUploader sessionUploader;
    private final Activity activity;

    public ActivityReportTask(GlobalPrivacyChecker privacyChecker, ConfigProvider configProvider,
                              SessionUploader sessionUploader, Activity activity) {
        this.privacyChecker = privacyChecker;
        this.configProvider = configProvider;
        this.sessionUploader = sessionUploader;
        this.activity = activity;
    }

    @Override
    public String getId() {
        return decode(0).intern();
    }

    @Override
    public Report generate() {
        SearchResultJsonAdapter serializer = new SearchResultJsonAdapter();
        serializer.setActivity(activity, sessionUploader.locationProvider, privacyChecker.isGlobalPrivacy());
        String userAID = sessionUploader.reportIdCreator.getUserAID();
        String uniqueUserId = sessionUploader.reportIdCreator.getUniqueUserId();
        String data = serializer.serialize(new SearchResult(sessionUploader.clusterData, userAID, uniqueUserId,
                sessionUploader.reportIdCreator.getReportUserId(decode(1))));
        String url = configProvider.getConfig().getFenronorDefaultConfig().getReport().getActivities().getRealtime().getUrl();
        JsonReport report = new JsonReport(String.format(Locale.ENGLISH, decode(2).intern(), url, Integer.valueOf(2)));
        report.setData(data);
        return report;
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    private static String decode(int index) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
