/*
 * Supplies HomeOfficeClusterCalculator.ClusterData to Dagger by passing the current HomeLocation
 * to the Clusters module and rejecting a null result. Instances come only from create. Each get
 * call asks the module again, and the static keys feed the private string decoder that builds the
 * null-check message.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClusterDataFactory implements Factory<HomeOfficeClusterCalculator.ClusterData> {
  private final Clusters module;

  private final Provider<HomeLocation> homeLocationProvider;
  static{
    // This block runs before the field declarations below. Those fields have no initializers, so
    // these values stay set, but adding an initializer there would overwrite them.
    ClusterDataFactory.keyA=(char)1952;ClusterDataFactory.keyB=(char)2541;ClusterDataFactory.keyC=(char)28019;ClusterDataFactory.keyD=(char)41933;}
  private ClusterDataFactory(Clusters module,
      Provider<HomeLocation> homeLocationProvider) {
    this.module = module;
    this.homeLocationProvider = homeLocationProvider;
  }

  @Override
  public HomeOfficeClusterCalculator.ClusterData get() {
    // Preconditions.checkNotNull throws NullPointerException with the decoded message if the
    // module returns null.
    return Preconditions.checkNotNull(module.provideHomeOfficeClusterData(homeLocationProvider.get()), decrypt("").intern());
  }

  public static ClusterDataFactory create(Clusters module,
      Provider<HomeLocation> homeLocationProvider) {
    return new ClusterDataFactory(module, homeLocationProvider);

  }

  // Decodes an obfuscated string constant two chars at a time; the first decoded char holds the length.
  private static String decrypt(String e){
    char[] chars=e.toCharArray();
    char[] decrypt=new char[chars.length];
    char[] data=new char[2];
    int i=0;
    while (i<chars.length){data[0]=chars[i];data[1]=chars[i+1];
      // Keys are passed in C, D, A, B order here, and the result is read back from data.
      TeaCipher.decrypt(data, keyC,keyD,keyA,keyB);decrypt[i]=data[0];decrypt[i+1]=data[1];
      i+=2;}return new String(decrypt,1,decrypt[0]);}

  private  static char keyA;
  private  static char keyB;
  private  static char keyC;
  private  static char keyD;
}
