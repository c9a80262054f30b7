/*
 * Dagger module that supplies the location components as singletons. A HandlerThread bound under
 * the "location-fetcher" name is passed to the Handler provider, which starts the thread and
 * builds the Handler on its looper, so work posted to that Handler runs on one background thread.
 * The DAO is assembled from injected collaborators, and two bindings expose concrete classes under
 * their interface types. The thread name is rebuilt at runtime by decode from the static chars
 * table.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

import dagger.Module;
import dagger.Provides;

import java.nio.charset.StandardCharsets;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public final class LocationModule {
  @Provides
  @Singleton
  @Named("location-fetcher")
  public final Handler provideHandler(@Named("location-fetcher")
  HandlerThread handlerThread) {
    // Start must come before getLooper(), which returns null for a thread that was never started.
    handlerThread.start();
    return new Handler(handlerThread.getLooper());
  }

  @Provides
  @Singleton
  @Named("location-fetcher")
  public final HandlerThread provideHandlerThread() {
    return new HandlerThread(decode("", new int[] {}, false).intern());
  }

  @Provides
  @Singleton
  public final LocationDao provideLocationDao(Context context, JedAIDatabaseHelper databaseHelper,
      LocationUpdateRequester locationUpdateRequester,
      HomeOfficeClusterCalculator.ClusterData clusterData,
      ReportStore locationReporterScheduler, SystemTime systemTime,
      LocationRequestManager locationRequestManager) {
    return new LocationDao(context, databaseHelper, locationUpdateRequester, clusterData, locationReporterScheduler, systemTime, locationRequestManager);
  }

  @Provides
  @Singleton
  public final LocationRequestManager provideLocationRequestManager(LocationUpdateListener locationUpdateListener) {
    // Binds the interface to the concrete listener, so anything injecting LocationRequestManager
    // receives a LocationUpdateListener.
    return locationUpdateListener;
  }

  @Provides
  @Singleton
  public final LocationSource provideLocationSource(LocationFetcherImpl locationFetcherImpl) {
    return locationFetcherImpl;
  }

  // Rebuilds an encoded string from a slice of the shared character table.
  private static String decode(String bitMask, int[] params, boolean reverse) {
    byte[] bits = bitMask != null ? bitMask.getBytes(StandardCharsets.ISO_8859_1) : null;
    // params holds an offset and a length into chars, then a per-character shift and a
    // left-rotation count.
    int offset = params[0];
    int length = params[1];
    int shift = params[2];
    int rotation = params[3];
    char[] data = new char[length];
    System.arraycopy(chars, offset, data, 0, length);
    if (bits != null) {
      char[] decoded = new char[length];
      char previous = '\0';
      // Each output char is twice the table char, plus the mask bit, minus the previous output
      // char; for example, 50 with bit 1 after 30 gives 71.
      for (int i = 0; i < length; i++) {
        if (bits[i] == 1) {
          decoded[i] = (char) ((data[i] << 1) + 1 - previous);
        } else {
          decoded[i] = (char) ((data[i] << 1) - previous);
        }
        previous = decoded[i];
      }
      data = decoded;
    }

    if (rotation > 0) {
      char[] buf = new char[length];
      System.arraycopy(data, 0, buf, 0, length);
      // Rotates left by rotation, so with length 5 and rotation 2, ABCDE becomes CDEAB.
      System.arraycopy(buf, 0, data, length - rotation, rotation);
      System.arraycopy(buf, rotation, data, 0, length - rotation);
    }

    if (reverse) {
      char[] reversed = new char[length];
      for (int i = 0; i < length; i++) {
        reversed[i] = data[length - i - 1];
      }
      data = reversed;
    }

    if (shift > 0) {
      for (int i = 0; i < length; i++) {
        data[i] -= params[2];
      }
    }

    return new String(data);
  }

  static {
    chars = new char[]{};
  }

  private static char[] chars;
}
