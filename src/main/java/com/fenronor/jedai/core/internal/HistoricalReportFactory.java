package com.fenronor.jedai.core.internal;

import androidx.annotation.Nullable;

import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.reporter.IReportFactory;
import com.fenronor.jedai.core.reporter.Report;
import com.fenronor.jedai.core.reporter.StreamReport;

import java.io.IOException;
import java.util.Locale;

public class HistoricalReportFactory implements IReportFactory {

  private final SessionUploader uploader;
  private final ConfigProvider provider;
  private static final JedAILogger logger;
  private static char[] chars;

  static {
    initChars();
    logger = JedAILogger.getLogger(HistoricalReportFactory.class);
  }

  public HistoricalReportFactory(ConfigProvider provider, SessionUploader uploader) {
    this.uploader = uploader;
    this.provider = provider;
  }

  @Override
  public String getId() {
    return decrypt(new int[]{}, true, "").intern();
  }

  @Nullable
  @Override
  public Report generate() throws IOException {
    String historicalReportAddress = provider.getConfig()
            .getFenronorDefaultConfig()
            .getReport()
            .getLocations()
            .getHistorical()
            .getUrl();

    String url = String.format(Locale.ENGLISH, decrypt(new int[]{}, true, "").intern(), historicalReportAddress, Integer.valueOf(2));

    String fileName = uploader.exportReport(decrypt(new int[]{}, true, "").intern());
    if (fileName != null) {
      return new StreamReport(url, fileName, true);
    } else {
      logger.fine(decrypt(new int[]{}, true, "").intern());
      return null;
    }
  }

  // Decodes a string from the character table: bit mask, rotation, reversal and shift.
  private static String decrypt(int[] params, boolean reverse, String mask) {
    try {
      byte[] bits = null;
      if (mask != null) {
        bits = mask.getBytes("");
      }
      int start = params[0];
      int length = params[1];
      int shift = params[2];
      int rotation = params[3];
      char[] result = new char[length];
      System.arraycopy(chars, start, result, 0, length);
      if (bits != null) {
        char[] decoded = new char[length];
        char previous = 0;
        for (int i = 0; i < length; i++) {
          if (bits[i] == 1) {
            decoded[i] = (char) ((result[i] << 1) - previous);
          } else {
            decoded[i] = (char) ((result[i] << 1) + 1 - previous);
          }
          previous = decoded[i];
        }
        result = decoded;
      }
      if (rotation > 0) {
        char[] copy = new char[length];
        System.arraycopy(result, 0, copy, 0, length);
        System.arraycopy(copy, 0, result, length - rotation, rotation);
        System.arraycopy(copy, rotation, result, 0, length - rotation);
      }
      if (reverse) {
        char[] reversed = new char[length];
        for (int i = 0; i < length; i++) {
          reversed[i] = result[length - i - 1];
        }
        result = reversed;
      }
      if (shift > 0) {
        for (int i = 0; i < length; i++) {
          result[i] = (char) (result[i] - params[2]);
        }
      }
      return new String(result);
    } catch (Throwable th) {
      throw sneakyThrow(th);
    }
  }

  static void initChars() {
    chars = new char[]{};
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
