/*
 * Builds a StreamReport of historical activities: the upload URL comes from configuration, and the
 * file path comes from SessionUploader.exportReport. A null export path produces a logged null
 * report rather than an exception. generate declares IOException and catches nothing.
 */
package com.fenronor.jedai.core.internal;

import androidx.annotation.Nullable;

import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.reporter.IReportFactory;
import com.fenronor.jedai.core.reporter.Report;
import com.fenronor.jedai.core.reporter.StreamReport;

import java.io.IOException;
import java.util.Locale;

public class ReportFactoryImpl implements IReportFactory {
  private static final JedAILogger logger = JedAILogger.getLogger(ReportFactoryImpl.class);
  private final SessionUploader reportExporter;
  private final ConfigProvider configProvider;
  @Override
  public String getId() {
    return decryptString("").intern();
  }
  public ReportFactoryImpl(ConfigProvider configProvider, SessionUploader reportExporter) {
    this.reportExporter = reportExporter;
    this.configProvider = configProvider;
  }

  @Override
  public @Nullable Report generate() throws IOException {
    // The config chain is walked without null checks, so every level must be present.
    String url = configProvider.getConfig().getFenronorDefaultConfig()
        .getReport()
        .getActivities()
        .getHistorical()
        .getUrl();
    // The configured URL and the integer 2 are inserted into a decoded format pattern using
    // Locale.ENGLISH, so digits format the same on every device.
    String activityUrl = String.format(Locale.ENGLISH, decryptString("").intern(), url, 2);
    String reportPath=reportExporter.exportReport(decryptString("").intern());
    if (reportPath==null) {
      logger.fine(decryptString("").intern());
      return null;
    } else {
      return new StreamReport(activityUrl,reportPath,true);
    }
  }
// Decodes an obfuscated string constant two chars at a time; the first decoded char holds the length.
private static String decryptString(String e) {
    char[] chars = e.toCharArray();
    char[] decrypt = new char[chars.length];
    char[] data = new char[2];
    int i = 0;
    while (i < chars.length) {
        data[0] = chars[i];
        data[1] = chars[i + 1];
        TeaCipher.decrypt(data, keyA, keyB, keyC, keyD);
        decrypt[i] = data[0];
        decrypt[i + 1] = data[1];
        i += 2;
    }
    return new String(decrypt, 1, decrypt[0]);
}

    static void initKeys() {
        keyA = (char) 44206;
        keyB = (char) 21355;
        keyC = (char) 26151;
        keyD = (char) 11321;
    }

    static {
        initKeys();
    }

    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;
}
