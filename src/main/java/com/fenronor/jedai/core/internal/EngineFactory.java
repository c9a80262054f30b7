/*
 * Builds a SessionUploader for Dagger: get() pulls one instance from each of nine providers,
 * passes them to CoreModule.sessionUploader and rejects a null result through
 * Preconditions.checkNotNull. Instances are made only through create, because the constructor is
 * private. Nothing is cached here, so each get() asks every provider again, and any sharing
 * depends on how those providers are scoped. A private helper rebuilds a string from packed int
 * pairs by running each four-char block through BlockCipher.transform.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.reporter.ReportIDCreator;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EngineFactory implements Factory<SessionUploader> {
  /**
   * Module whose sessionUploader method builds the object; this factory only gathers its
   * arguments.
   */
  private final CoreModule coreModule;

  private final Provider<Context> contextProvider;

  private final Provider<ReportJsonWriter> clusterDataProvider;

  private final Provider<SystemTime> timeProvider;

  private final Provider<ReportIDCreator> reportIdCreatorProvider;

  private final Provider<LocationDao> locationDaoProvider;

  private final Provider<JedAIDatabaseHelper> databaseHelperProvider;

  private final Provider<ReportQueue> visitStoreProvider;

  private final Provider<StringResolver> stringResolverProvider;

  private final Provider<GlobalPrivacyChecker> globalPrivacyCheckerProvider;

  private EngineFactory(CoreModule coreModule, Provider<Context> contextProvider,
      Provider<ReportJsonWriter> clusterDataProvider, Provider<SystemTime> timeProvider,
      Provider<ReportIDCreator> reportIdCreatorProvider,
      Provider<LocationDao> locationDaoProvider, Provider<JedAIDatabaseHelper> databaseHelperProvider,
      Provider<ReportQueue> visitStoreProvider, Provider<StringResolver> stringResolverProvider,
      Provider<GlobalPrivacyChecker> globalPrivacyCheckerProvider) {
    this.coreModule = coreModule;
    this.contextProvider = contextProvider;
    this.clusterDataProvider = clusterDataProvider;
    this.timeProvider = timeProvider;
    this.reportIdCreatorProvider = reportIdCreatorProvider;
    this.locationDaoProvider = locationDaoProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.visitStoreProvider = visitStoreProvider;
    this.stringResolverProvider = stringResolverProvider;
    this.globalPrivacyCheckerProvider = globalPrivacyCheckerProvider;
  }

  public static EngineFactory create(CoreModule coreModule, Provider<Context> contextProvider,
      Provider<ReportJsonWriter> clusterDataProvider, Provider<SystemTime> timeProvider,
      Provider<ReportIDCreator> reportIdCreatorProvider,
      Provider<LocationDao> locationDaoProvider, Provider<JedAIDatabaseHelper> databaseHelperProvider,
      Provider<ReportQueue> visitStoreProvider, Provider<StringResolver> stringResolverProvider,
      Provider<GlobalPrivacyChecker> globalPrivacyCheckerProvider) {
    return new EngineFactory(coreModule, contextProvider, clusterDataProvider, timeProvider, reportIdCreatorProvider, locationDaoProvider, databaseHelperProvider, visitStoreProvider, stringResolverProvider, globalPrivacyCheckerProvider);
  }

  @Override
  public SessionUploader get() {
    // The providers are called left to right in sessionUploader's parameter order, once each per
    // get(). The second checkNotNull argument is the message used if the module returns null.
    return Preconditions.checkNotNull(coreModule.sessionUploader(contextProvider.get(), clusterDataProvider.get(), timeProvider.get(), reportIdCreatorProvider.get(), locationDaoProvider.get(), databaseHelperProvider.get(), visitStoreProvider.get(), stringResolverProvider.get(), globalPrivacyCheckerProvider.get()),decodeString(new int[]{}, 56).intern());
  }
    /**
     * Shared table. decodeString works on a clone, so anything transform does to its table
     * argument does not reach later calls.
     */
    private static int[] table = new int[]{};

    // Decodes an obfuscated string constant, four characters per pair of ints.
    private static String decodeString(int[] data, int length) {
        int j = 0;
        // Each int carries a high and a low 16-bit half, so it yields two chars; four ints give
        // eight chars.
        char[] result = new char[data.length << 1];
        char[] block = new char[4];
        int[] _table_ = table.clone();
        int i = 0;
        while (i < data.length) {
            // Casting to char keeps the low 16 bits, so the shift yields the upper half:
            // 0x00120034 gives block[0]=0x0012 and block[1]=0x0034. An odd-length array makes
            // data[i + 1] throw.
            block[0] = (char) (data[i] >> 16);
            block[1] = (char) data[i];
            block[2] = (char) (data[i + 1] >> 16);
            block[3] = (char) data[i + 1];
            BlockCipher.transform(block, _table_, false);
            // j steps by 2 and is doubled here, so each pair of ints writes four consecutive
            // chars: j=0 fills 0..3 and j=2 fills 4..7.
            result[j << 1] = block[0];
            result[(j << 1) + 1] = block[1];
            result[(j << 1) + 2] = block[2];
            result[(j << 1) + 3] = block[3];
            i += 2;
            j += 2;
        }
        // Only the first length chars of the data.length*2 buffer are returned.
        return new String(result, 0, length);
    }


}
