/*
 * Builds a JSON client-information report and wraps it in a JsonReport addressed to the usage
 * endpoint. generate fills the shared configHolder with a default JedAISDKConfig when it is unset,
 * then reads the library version and build from it. Next it writes a nested object holding a fixed
 * decoded string and a build number, followed by the device name, client id, OS version, app
 * version and a report user id derived from getId. Every key and format string comes from decode,
 * which reads from the static table that initDecoder sets up.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.util.JsonWriter;

import com.fenronor.jedai.common.config.JedAISDKConfig;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.reporter.IReportFactory;
import com.fenronor.jedai.core.reporter.JsonReport;
import com.fenronor.jedai.core.reporter.Report;
import com.fenronor.jedai.core.reporter.ReportIDCreator;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ClientInfoReportFactory implements IReportFactory {

    private static final JedAILogger LOG;

    private final SdkConfigLoader configHolder;
    private final ConfigManager reportEndpoint;
    private final Context context;
    private final DeviceInfoProvider deviceInfoProvider;
    private final ReportIDCreator reportIdCreator;
    private final ApiKeyStore clientIdProvider;

    /**
     * Shared table that every decode call slices by offset and length; decodeKey is mixed into
     * each character according to its position.
     */
    private static char[] encodedChars;
    private static long decodeKey;

    static {
        // Must run before any decode call, because decode reads encodedChars and decodeKey without
        // checking them.
        initDecoder();
        LOG = JedAILogger.getLogger(ClientInfoReportFactory.class);
    }

    @Inject
    public ClientInfoReportFactory(SdkConfigLoader configHolder, ConfigManager reportEndpoint,
                                   DeviceInfoProvider deviceInfoProvider, Context context,
                                   ReportIDCreator reportIdCreator, ApiKeyStore clientIdProvider) {
        this.configHolder = configHolder;
        this.reportEndpoint = reportEndpoint;
        this.context = context;
        this.deviceInfoProvider = deviceInfoProvider;
        this.reportIdCreator = reportIdCreator;
        this.clientIdProvider = clientIdProvider;

    }

    @Override
    public String getId() {
        // Also passed to getReportUserId in generate, so the report user id is tied to this
        // factory's id.
        return decode('\0', 0, 19).intern();
    }

    @Override
    public Report generate() {
        StringWriter stringWriter = new StringWriter();
        JsonWriter jsonWriter = new JsonWriter(stringWriter);
        // The SDK config is created lazily on first access
        if (configHolder.config == null) {
            configHolder.config = new JedAISDKConfig();
        }
        String libraryVersion = configHolder.config.getFenronorDefaultConfig().getMetadata().getVersion();
        if (configHolder.config == null) {
            configHolder.config = new JedAISDKConfig();
        }
        int build = configHolder.config.getFenronorDefaultConfig().getMetadata().getBuild();
        // Stays 0 unless libraryVersion equals the same decoded string written as the version
        // value below; for example, with build 42 and a mismatched version, the report still
        // carries 0.
        int buildNumber = 0;
        if (libraryVersion.equals(decode('\u5185', 19, 16).intern())) {
            buildNumber = build;
        }
        // JsonWriter only buffers into stringWriter; the nesting below must stay balanced, with
        // one endObject for each beginObject.
        try {
            jsonWriter.beginObject();
            jsonWriter.name(decode('\u7f89', 35, 8).intern());
            {
                jsonWriter.beginObject();
                jsonWriter.name(decode('\0', 43, 7).intern()).value(decode('\u5185', 19, 16).intern());
                jsonWriter.name(decode('\u0134', 50, 5).intern()).value(buildNumber);
                jsonWriter.endObject();
            }
            jsonWriter.name(decode('\0', 55, 11).intern()).value(deviceInfoProvider.getDeviceName(context));
            jsonWriter.name(decode('\ufbab', 66, 6).intern()).value(clientIdProvider.getClientId());
            jsonWriter.name(decode('\uf1da', 72, 10).intern()).value(deviceInfoProvider.getOsVersion(context));
            jsonWriter.name(decode('\0', 82, 10).intern()).value(deviceInfoProvider.getAppVersion(context));
            jsonWriter.name(decode('\0', 92, 12).intern()).value(reportIdCreator.getReportUserId(getId(), true));
            jsonWriter.endObject();
        } catch (IOException e) {
            // Callers receive null instead of a partial report when writing fails.
            LOG.error(e, decode('\0', 104, 32).intern());
            return null;
        }
        // A fixed Locale.ENGLISH keeps the formatted URL the same whatever the device locale is.
        String url = String.format(Locale.ENGLISH, decode('\0', 136, 20).intern(), reportEndpoint.getReportUsageUrl());
        JsonReport jsonReport = new JsonReport(url);
        jsonReport.setData(stringWriter.toString());
        return jsonReport;
    }

    /**
     * Each output char is encodedChars[offset + i] XORed with the low 16 bits of i * decodeKey and
     * with seed; at i = 0 the product is 0, so the first char is the table char XOR seed alone.
     */
    private static String decode(char seed, int offset, int length) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (encodedChars[offset + i] ^ i * decodeKey ^ seed);
        }
        return new String(chars);
    }

    /**
     * Static and package-private, and it replaces the table and key for every later decode call.
     */
    static void initDecoder() {
        encodedChars = new char[]{};
        decodeKey = -8558327720498739377L;
    }
}
