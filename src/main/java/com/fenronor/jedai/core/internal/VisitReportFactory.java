package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.visit.Visit;
import com.fenronor.jedai.core.reporter.IReportFactory;
import com.fenronor.jedai.core.reporter.JsonReport;
import com.fenronor.jedai.core.reporter.Report;

import java.util.Locale;

public final class VisitReportFactory
  implements IReportFactory
{
  private final ConfigProvider configProvider;
  private final SessionUploader sessionUploader;
  private final Visit visit;
  private static long keyMask = 0L;
  private static int intMask = 0;
  private static char charMask = '\u18d9';
  // Step counters that are mixed into string decoding.
  private static int stepState = 0;
  private static int stepSeed = 1;
  
  public VisitReportFactory(ConfigProvider configProvider, SessionUploader sessionUploader, Visit visit)
  {
    this.sessionUploader = sessionUploader;
    this.configProvider = configProvider;
    this.visit = visit;
  }
  
  @Override
  public final String getId()
  {
    stepSeed = (stepState + 77) % 128;
    String id = decode('\u6754', "", -1248519207, "", "").intern();
    int state = stepState + 45;
    stepSeed = state % 128;
    if (state % 2 == 0) {
      // Throws a NullPointerException on an even state.
      int length = ((Object[]) null).length;
    }
    return id;
  }
  
  @Override
  public final Report generate()
  {
    BaseJsonAdapter serializer = new VisitSerializer(visit);
    ReportJsonWriter clusterData = sessionUploader.clusterData;
    String userAID = sessionUploader.reportIdCreator.getUserAID();
    String uniqueUserId = sessionUploader.reportIdCreator.getUniqueUserId();
    String data = serializer.serialize(new SearchResult(clusterData, userAID, uniqueUserId, sessionUploader.reportIdCreator.getReportUserId(SessionUploader.buildPoiKey(visit))));
    String url = configProvider.getConfig().getFenronorDefaultConfig().getReport().getVisits().getRealtime().getUrl();
    JsonReport report = new JsonReport(String.format(Locale.ENGLISH, decode('\ub7eb', "", 0, "", "").intern(), url, Integer.valueOf(9)));
    report.setData(data);
    stepState = (stepSeed + 69) % 128;
    return report;
  }
  
  private static String decode(char mask, String seedText, int shift, String dataText, String keyText)
  {
    stepSeed = (stepState + 121) % 128;
    char[] keyChars = null;
    if (keyText != null) {
      int state = stepState + 9;
      stepSeed = state % 128;
      keyChars = keyText.toCharArray();
      if (state % 2 == 0) {
        // Throws a NullPointerException on an even state.
        int length = ((Object[]) null).length;
      }
    }
    char[] dataChars = null;
    if (dataText != null) {
      dataChars = dataText.toCharArray();
    }
    char[] seedChars = null;
    if (seedText != null) {
      stepSeed = (stepState + 69) % 128;
      seedChars = seedText.toCharArray();
      stepState = (stepSeed + 103) % 128;
    }
    char[] seedState = seedChars.clone();
    char[] keyState = keyChars.clone();
    seedState[0] ^= mask;
    keyState[2] += (char) shift;
    int length = dataChars.length;
    char[] result = new char[length];
    for (int index = 0; index < length; index++) {
      stepState = (stepSeed + 109) % 128;
      KeyStream.advance(seedState, keyState, index);
      result[index] = (char) (int) (dataChars[index] ^ seedState[(index + 3) % 4] ^ keyMask ^ intMask ^ charMask);
    }
    return new String(result);
  }
}
