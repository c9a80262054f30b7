/*
 * Builds a TripLocationTracker for Dagger by pulling one value from each of nine providers and
 * handing them, together with the stored ServiceModule, to provideEventHandler. The static create
 * method is the only way to get an instance, since the constructor is private. Each call to get
 * repeats the whole lookup, so what it returns depends on each provider's own scoping. If the
 * module returns null, checkNotNull fails with a message that decodeText builds from a char array
 * using the four static keys.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InternalFactory implements Factory<TripLocationTracker> {
  /**
   * Held directly rather than through a Provider, so every get call uses this same module
   * instance.
   */
  private final ServiceModule setupModule;

  private final Provider<Context> contextProvider;

  private final Provider<HomeOfficeClusterCalculator.ClusterData>
      internalHomeOfficeClusterCalculator$ClusterDataProvider;

  private final Provider<LocationDao> daoProvider;

  private final Provider<TripDataProvider> tripDataProvider;

  private final Provider<com.fenronor.jedai.core.common.SystemTime> timeProvider;

  private final Provider<ClusteredTripsStore> pathProvider;

  private final Provider<LocationUpdateRequester> requesterProvider;

  private final Provider<LocationSource> sourceProvider;

  private final Provider<VehicleRateConfig> vehicleProvider;
  /**
   * The four keys are fixed once in the static block and passed to TeaCipher.decrypt in the order
   * A, B, C, D, so changing any of them changes every message decodeText produces.
   */
  private static char keyA;
  private static char keyB;
  private static char keyC;
  private static char keyD;
  private static int offset = 0;
  private static int state = 1;
  static {
    keyC = '\u3875';
    keyD = '\u336b';
    keyA = '\u5b04';
    keyB = '\u4f79';
  }
  private InternalFactory(
      ServiceModule setupModule,
      Provider<Context> context,
      Provider<HomeOfficeClusterCalculator.ClusterData> internalHomeOfficeClusterCalculator$ClusterData,
      Provider<LocationDao> daoProvider,
      Provider<TripDataProvider> tripDataProvider,
      Provider<com.fenronor.jedai.core.common.SystemTime> timeProvider,
      Provider<ClusteredTripsStore> pathProvider,
      Provider<LocationUpdateRequester> requesterProvider,
      Provider<LocationSource> sourceProvider,
      Provider<VehicleRateConfig> vehicleProvider) {
    this.setupModule = setupModule;
    this.contextProvider =  context;
    this.internalHomeOfficeClusterCalculator$ClusterDataProvider= internalHomeOfficeClusterCalculator$ClusterData;
    this.daoProvider =  daoProvider;
    this.tripDataProvider =  tripDataProvider;
    this.timeProvider =  timeProvider;
    this.pathProvider =  pathProvider;
    this.requesterProvider =  requesterProvider;
    this.sourceProvider =  sourceProvider;
    this.vehicleProvider = vehicleProvider;
  }

  /**
   * The arguments go to the private constructor unchanged and in the same order, so each provider
   * must sit in the slot matching its type.
   */
  public static InternalFactory create(
      ServiceModule setupModule,
      Provider<Context> context,
      Provider<HomeOfficeClusterCalculator.ClusterData> internalHomeOfficeClusterCalculator$ClusterData,
      Provider<LocationDao> daoProvider,
      Provider<TripDataProvider> tripDataProvider,
      Provider<com.fenronor.jedai.core.common.SystemTime> timeProvider,
      Provider<ClusteredTripsStore> pathProvider,
      Provider<LocationUpdateRequester> requesterProvider,
      Provider<LocationSource> sourceProvider,
      Provider<VehicleRateConfig> vehicleProvider) {
    InternalFactory factory = new InternalFactory(setupModule, context, internalHomeOfficeClusterCalculator$ClusterData,
        daoProvider, tripDataProvider, timeProvider, pathProvider, requesterProvider, sourceProvider, vehicleProvider);
    int counter = state + 81;
    offset = counter % 128;
    if (counter % 2 == 0) {
      return factory;
    }
    try {
      ((InternalFactory) null).hashCode();
      return factory;
    } catch (Throwable e) {
      throw e;
    }
  }

  @Override
  public final TripLocationTracker get() {
    int counter = state + 41;
    offset = counter % 128;
    if (counter % 2 != 0) {}
    // Each provider is queried exactly once per call, in the same order as the parameters of
    // provideEventHandler.
    ServiceModule module = this.setupModule;
    Context context = this.contextProvider.get();
    HomeOfficeClusterCalculator.ClusterData clusterData = this.internalHomeOfficeClusterCalculator$ClusterDataProvider.get();
    LocationDao dao = this.daoProvider.get();
    TripDataProvider tripData = this.tripDataProvider.get();
    com.fenronor.jedai.core.common.SystemTime time = this.timeProvider.get();
    ClusteredTripsStore path = this.pathProvider.get();
    LocationUpdateRequester requester = this.requesterProvider.get();
    LocationSource source = this.sourceProvider.get();
    VehicleRateConfig rate = this.vehicleProvider.get();
    // Dagger's checkNotNull returns the tracker as is, or throws NullPointerException with the
    // decoded text when provideEventHandler returned null.
    TripLocationTracker setup = Preconditions.checkNotNull(
        module.provideEventHandler(context, clusterData, dao, tripData, time, path, requester, source, rate),
        decodeText("").intern());
    int next = state + 49;
    offset = next % 128;
    if (next % 2 != 0) {}
    return setup;
  }

  // Decodes an obfuscated string; the first decoded char holds the length
  private static String decodeText(String text) {
    Object source = text;
    int counter = offset + 37;
    state = counter % 128;
    if (counter % 2 == 0) {}
    if (source != null) {
      source = ((String) source).toCharArray();
    }

    char[] input = (char[]) source;
    char[] output = new char[input.length];
    char[] block = new char[2];
    int next = offset + 51;
    state = next % 128;
    if (next % 2 == 0) {}

    // Each step decrypts the pair at index and index + 1, so the input must have an even length or
    // the second read runs past the end.
    for (int index = 0; index < input.length; index += 2) {
      block[0] = input[index];
      block[1] = input[index + 1];
      TeaCipher.decrypt(block, keyA, keyB, keyC, keyD);
      output[index] = block[0];
      output[index + 1] = block[1];
    }

    // The first decrypted char is read as a count, not as text. For example, a six-char input
    // whose first decrypted char has value 3 yields the three chars at positions 1 to 3. A count
    // larger than input.length - 1 makes the String constructor throw.
    char length = output[0];
    String result = new String(output, 1, length);
    int last = offset + 1;
    state = last % 128;
    if (last % 2 != 0) {
      return result;
    }
    try {
      ((InternalFactory) null).hashCode();
      return result;
    } catch (Throwable e) {
      throw e;
    }
  }
}
