package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.reporter.IReportFactory;
import com.fenronor.jedai.core.reporter.Report;
import com.fenronor.jedai.core.reporter.StreamReport;

import java.io.IOException;
import java.util.Locale;

public class StreamReportFactory implements IReportFactory {
    private static final JedAILogger LOGGER = JedAILogger.getLogger(StreamReportFactory.class);

    private final SessionUploader sessionUploader;
    private final ConfigProvider configProvider;

    public StreamReportFactory(ConfigProvider configProvider, SessionUploader sessionUploader) {
        this.sessionUploader = sessionUploader;
        this.configProvider = configProvider;
    }

    @Override
    public Report generate() throws IOException {
        String url = configProvider.getConfig().getFenronorDefaultConfig().getReport().getVisits().getHistorical().getUrl();
        String version = String.format(Locale.ENGLISH, decode('\u0000', 28, 6).intern(), url, 9);
        String data = sessionUploader.exportReport(decode('\ucf74', 34, 22).intern());
        if (data != null) {
            return new StreamReport(version, data, true);
        } else {
            LOGGER.fine(decode('\u1aa5', 56, 46).intern());
            return null;
        }
    }

    private static char[] chars = new char[]{};
    private static long seed = 3719853619928760599L;

    // Rebuilds a string from the masked char table, XOR-ing each entry with the key and an index-based mask.
    private static String decode(char key, int offset, int length) {
        char[] chars = new char[length];
        for (int i=0; i < length; i++) {
            chars[i] = (char) (key ^ (StreamReportFactory.chars[offset + i]) ^ i * seed);
        }
        return new String(chars);
    }

    @Override
    public String getId() {
        return decode('\u0000', 0, 28).intern();
    }
}
