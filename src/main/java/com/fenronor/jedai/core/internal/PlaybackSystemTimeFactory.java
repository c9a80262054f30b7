/*
 * Dagger factory for SystemTime that leaves construction to the Clusters module. Each get call
 * passes the current playback config, plus the file utilities and time source wrapped in
 * DoubleCheck.lazy, so the module can defer or skip creating those two. A null result is rejected
 * with a message that the private decrypt helper builds from the static key fields.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.playback.PlaybackConfig;
import com.fenronor.jedai.core.common.SystemTime;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlaybackSystemTimeFactory implements Factory<SystemTime> {
  private final Clusters module;

  private final Provider<PlaybackConfig> playbackConfigProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<TimeSource> timeSourceProvider;
  static{
    // Runs once when the class is initialized, before get can reach decrypt. Because byteKeys is
    // set non-null, decrypt reads that array and never shortKeys.
    PlaybackSystemTimeFactory.keyStep=1;PlaybackSystemTimeFactory.keyXor=-52289284;PlaybackSystemTimeFactory.keyOffset=-528765082;PlaybackSystemTimeFactory.byteKeys=new byte[]{};}
  private PlaybackSystemTimeFactory(Clusters module,
      Provider<PlaybackConfig> playbackConfigProvider, Provider<FileUtils> fileUtilsProvider,
      Provider<TimeSource> timeSourceProvider) {
    this.module = module;
    this.playbackConfigProvider = playbackConfigProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.timeSourceProvider = timeSourceProvider;
  }

  @Override
  public SystemTime get() {
    // The module is asked again on every call, so each call may return a new SystemTime. A null
    // result makes checkNotNull throw NullPointerException.
    return
        Preconditions.checkNotNull(
            module.provideSystemTime(playbackConfigProvider.get(), DoubleCheck.lazy(fileUtilsProvider), DoubleCheck.lazy(timeSourceProvider)),decrypt((short)0,-2,(byte)0,528765082,52289351).intern());
  }

  public static PlaybackSystemTimeFactory create(Clusters module,
      Provider<PlaybackConfig> playbackConfigProvider, Provider<FileUtils> fileUtilsProvider,
      Provider<TimeSource> timeSourceProvider) {
    return new PlaybackSystemTimeFactory(module, playbackConfigProvider, fileUtilsProvider, timeSourceProvider);
  }
  // Decodes an obfuscated string constant from the key tables; a length of -1 means the length is read from the table.
  private static String decrypt(short shift,int lengthSeed,byte mask,int index,int start){
    // k, which is lengthSeed plus keyStep, is the number of chars built, and a k of zero or less
    // gives an empty string. Each char after the first is the previous char plus a table delta,
    // read as index walks downward.
    StringBuilder r=new StringBuilder();int k=lengthSeed+keyStep;boolean lookup=k==-1;if (lookup){if (byteKeys!=null)k=(byte)(byteKeys[index+keyOffset]+keyStep);else k=(short)(shortKeys[index+keyOffset]+keyStep);}if (k>0){index=index+k-2+keyOffset+(lookup?1:0);
      char c=(char)(start+keyXor);r.append(c);for(int n=1;n<k;n++){if (byteKeys!=null){c+=(byte)(byteKeys[index--]+shift)^mask;}else {c+=(short)(shortKeys[index--]+shift)^mask;}r.append(c);}}
    return r.toString();}

  /**
   * Set only by the static initializer and read only by decrypt.
   */
  private static int keyOffset;
  private static int keyStep;
  private static short[]shortKeys;
  private static byte[]byteKeys;
  private static int keyXor;
}
