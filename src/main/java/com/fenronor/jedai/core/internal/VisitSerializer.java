package com.fenronor.jedai.core.internal;

import android.util.JsonWriter;

import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.visit.Visit;

import java.io.IOException;
import java.io.Writer;

public final class VisitSerializer extends BaseJsonAdapter
{
  private long enterDateTime;
  
  private long enterDateTimeLocal;
  
  private long exitDateTime;
  
  private long exitDateTimeLocal;
  
  private double latitude;
  
  private double longitude;
  
  private double altitude;
  
  private double accuracy;
  
  private Poi poi;
  
  private static char[] encodedChars = new char[] {};
  
  private static long decodeKey = -5173526444628573326L;
  
  // Step counters that are mixed into string decoding.
  private static int stepState = 0;
  
  private static int stepSeed = 1;
  
  public VisitSerializer(Visit visit)
  {
    enterDateTime = 0L;
    enterDateTimeLocal = 0L;
    exitDateTime = 0L;
    exitDateTimeLocal = 0L;
    latitude = 0.0D;
    longitude = 0.0D;
    altitude = 0.0D;
    accuracy = 0.0D;
    poi = null;
    setVisit(visit);
  }
  
  public VisitSerializer()
  {
    enterDateTime = 0L;
    enterDateTimeLocal = 0L;
    exitDateTime = 0L;
    exitDateTimeLocal = 0L;
    latitude = 0.0D;
    longitude = 0.0D;
    altitude = 0.0D;
    accuracy = 0.0D;
    poi = null;
  }
  
  public final void setVisit(Visit visit)
  {
    stepState = (stepSeed + 81) % 128;
    enterDateTime = visit.getEnterDateTime();
    enterDateTimeLocal = visit.getEnterDateTimeLocal();
    exitDateTime = visit.getExitDateTime();
    exitDateTimeLocal = visit.getExitDateTimeLocal();
    latitude = visit.getLatitude();
    longitude = visit.getLongitude();
    altitude = visit.getAltitude();
    accuracy = visit.getAccuracy();
    poi = visit.getPoiModel();
    stepSeed = (stepState + 93) % 128;
  }
  
  @Override
  public final void write(Writer writer, SearchResult result)
    throws IOException
  {
    JsonWriter jsonWriter = new JsonWriter(writer);
    jsonWriter.beginObject();
    jsonWriter.name(decode('\0', 0, 11).intern()).value(9L);
    jsonWriter.name(decode('\ue81d', 11, 12).intern()).value(result.summary);
    ReportJsonWriter clusterData = result.clusterData;
    String secondaryId;
    if (clusterData.privacyChecker.isGlobalPrivacy()) {
      clusterData.writeEmpty(jsonWriter);
    } else {
      clusterData.writeAll(jsonWriter);
    }
    if ((secondaryId = result.category) != null)
    {
      stepSeed = (stepState + 103) % 128;
      jsonWriter.name(decode('\u99e4', 23, 7).intern()).value(secondaryId);
      stepSeed = (stepState + 79) % 128;
    }
    jsonWriter.name(decode('\ub70d', 30, 4).intern()).value(result.title);
    jsonWriter.name(decode('\u853e', 34, 13).intern()).value(enterDateTime);
    jsonWriter.name(decode('\u01a7', 47, 18).intern()).value(enterDateTimeLocal);
    jsonWriter.name(decode('\u553b', 65, 12).intern()).value(exitDateTime);
    jsonWriter.name(decode('\0', 77, 17).intern()).value(exitDateTimeLocal);
    jsonWriter.name(decode('\uc510', 94, 8).intern()).value(new RoundedNumber(latitude, 6));
    jsonWriter.name(decode('\0', 102, 9).intern()).value(new RoundedNumber(longitude, 6));
    jsonWriter.name(decode('\u9dab', 111, 8).intern()).value(new RoundedNumber(altitude, 2));
    jsonWriter.name(decode('\ub9f3', 119, 8).intern()).value(new RoundedNumber(accuracy, 6));
    if (poi != null)
    {
      jsonWriter.name(decode('\0', 127, 11).intern());
      Poi currentPoi = poi;
      String poiId = currentPoi.getPoiId();
      String name = currentPoi.getName();
      String rawType = currentPoi.getRawType();
      String type = currentPoi.getType();
      String category = currentPoi.getCategory();
      String brandId = currentPoi.getBrandId();
      String brandName = currentPoi.getBrandName();
      jsonWriter.beginObject();
      jsonWriter.name(decode('\0', 151, 5).intern()).value(poiId);
      jsonWriter.name(decode('\uaaed', 156, 7).intern());
      if (name != null) {
        stepState = (stepSeed + 5) % 128;
        jsonWriter.value(name);
      } else {
        jsonWriter.nullValue();
      }
      jsonWriter.name(decode('\0', 163, 10).intern());
      if (rawType == null) {
        jsonWriter.nullValue();
      } else {
        jsonWriter.value(rawType);
      }
      jsonWriter.name(decode('\ub667', 173, 16).intern()).value(currentPoi.getAlgorithmType());
      jsonWriter.name(decode('\0', 189, 7).intern());
      if (type == null) {
        jsonWriter.nullValue();
      } else {
        jsonWriter.value(type);
      }
      jsonWriter.name(decode('\0', 196, 11).intern());
      if (category == null) {
        jsonWriter.nullValue();
      } else {
        jsonWriter.value(category);
      }
      if (brandId != null)
      {
        jsonWriter.name(decode('\u6f90', 207, 7).intern());
        jsonWriter.value(brandId);
        jsonWriter.name(decode('\0', 214, 9).intern());
        jsonWriter.value(brandName);
      }
      jsonWriter.endObject();
      stepSeed = (stepState + 57) % 128;
    }
    jsonWriter.endObject();
  }
  
  private static String decode(char key, int offset, int length)
  {
    int state = stepSeed + 25;
    stepState = state % 128;
    char[] chars = new char[length];
    // An odd state leaves the first character unset.
    int index = state % 2 != 0 ? 1 : 0;
    while (index < length) {
      chars[index] = (char) (int) (encodedChars[offset + index] ^ index * decodeKey ^ key);
      index++;
    }
    String decoded = new String(chars);
    stepState = (stepSeed + 123) % 128;
    return decoded;
  }
}
