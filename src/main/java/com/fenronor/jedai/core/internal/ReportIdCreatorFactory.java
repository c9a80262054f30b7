/*
 * Builds a ReportIDCreator for Dagger by fetching a Context, a preferences factory, a
 * ClusteringAlgorithmImpl and an SdkConfigLoader. It hands them to CoreModule.reportIdCreator and
 * rejects a null result with Preconditions.checkNotNull. The constructor is private, so instances
 * are made only through create. Each get() asks every provider again, and nothing is cached here.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.reporter.ReportIDCreator;
import com.fenronor.jedai.core.storage.preferences.ISharedPreferencesFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportIdCreatorFactory implements Factory<ReportIDCreator> {
  private final CoreModule coreModule;

  private final Provider<Context> contextProvider;

  private final Provider<ISharedPreferencesFactory> preferencesFactoryProvider;

  private final Provider<ClusteringAlgorithmImpl> clusteringImplProvider;

  /**
   * Supplies the SdkConfigLoader argument, the last one passed to reportIdCreator.
   */
  private final Provider<SdkConfigLoader> startProvider;

  private ReportIdCreatorFactory(CoreModule coreModule, Provider<Context> contextProvider,
      Provider<ISharedPreferencesFactory> preferencesFactoryProvider, Provider<ClusteringAlgorithmImpl> clusteringImplProvider,
      Provider<SdkConfigLoader> startProvider) {
    this.coreModule = coreModule;
    this.contextProvider = contextProvider;
    this.preferencesFactoryProvider = preferencesFactoryProvider;
    this.clusteringImplProvider = clusteringImplProvider;
    this.startProvider = startProvider;
  }

  public static ReportIdCreatorFactory create(CoreModule coreModule,
      Provider<Context> contextProvider,
      Provider<ISharedPreferencesFactory> preferencesFactoryProvider,
      Provider<ClusteringAlgorithmImpl> clusteringImplProvider,
      Provider<SdkConfigLoader> startProvider) {
    return new ReportIdCreatorFactory(coreModule, contextProvider, preferencesFactoryProvider, clusteringImplProvider, startProvider);
  }

  @Override
  public ReportIDCreator get() {
    // The providers are called once each in the module method's parameter order. The decoded
    // string is only the message that checkNotNull uses when the module returns null.
    return Preconditions.checkNotNull(coreModule.reportIdCreator(contextProvider.get(),preferencesFactoryProvider.get(), clusteringImplProvider.get(),startProvider.get()), decodeString("").intern());
  }
    /**
     * Used by decodeString. A char XORed with this long is promoted to long, and the cast back to
     * char keeps only its low 16 bits.
     */
    private static long key = 5081239502549253711L;

    // Decodes an obfuscated string constant; the first character is the per-string key.
    private static String decodeString(String encoded)
    {
// The first char is the per-string key k and is not part of the output. The char at position i is
// XORed with i*k and key, so position 1 uses k and position 2 uses 2k. The result is one char
// shorter than the input.
final char[] c=encoded.toCharArray();final char k=c[0];final char[]chars=new char[c.length-1];for(int i=1;i<c.length;++i){chars[i-1]=(char)(c[i]^(i*k)^key);}return new String(chars);
    }


}
