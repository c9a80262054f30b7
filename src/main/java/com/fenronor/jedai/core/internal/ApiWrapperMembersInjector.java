/*
 * Sets the dependency fields of an already-built JedAIApiWrapperThreadSafe from five providers.
 * The constructor and create only store the providers, and nothing is fetched from them until
 * injectMembers runs. injectMembers then calls the static inject methods in a fixed order. The
 * reporter is handed over as a Lazy wrapper, while the other four values are taken from their
 * providers at once on each call. The static methods can also be called alone to set a single
 * field.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe;
import com.fenronor.jedai.core.common.SystemTime;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ApiWrapperMembersInjector
    implements MembersInjector<JedAIApiWrapperThreadSafe> {
  /**
   * Never called directly here: injectMembers wraps it with DoubleCheck.lazy, which asks this
   * provider once on the first get of the wrapper and then returns that same value.
   */
  private final Provider<RealtimeReporter> apiWrapperProvider;
  private final Provider<UrlFactory> urlFactoryProvider;
  private final Provider<LicenseManager> licenseManagerProvider;
  private final Provider<SystemTime> systemTimeProvider;
  private final Provider<MainThreadRunner> mainThreadRunnerProvider;

  /**
   * Only stores the providers; none of them is asked for a value here, so building the injector
   * has no side effects on the dependencies.
   */
  public ApiWrapperMembersInjector(Provider<RealtimeReporter> apiWrapperProvider,
      Provider<UrlFactory> urlFactoryProvider, Provider<LicenseManager> licenseManagerProvider,
      Provider<SystemTime> systemTimeProvider, Provider<MainThreadRunner> mainThreadRunnerProvider) {
    this.apiWrapperProvider = apiWrapperProvider;
    this.urlFactoryProvider = urlFactoryProvider;
    this.licenseManagerProvider = licenseManagerProvider;
    this.systemTimeProvider = systemTimeProvider;
    this.mainThreadRunnerProvider = mainThreadRunnerProvider;
  }

  /**
   * Static entry point that gives the same result as the constructor, typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<JedAIApiWrapperThreadSafe> create(
      Provider<RealtimeReporter> apiWrapperProvider, Provider<UrlFactory> urlFactoryProvider,
      Provider<LicenseManager> licenseManagerProvider, Provider<SystemTime> systemTimeProvider,
      Provider<MainThreadRunner> mainThreadRunnerProvider) {
    return new ApiWrapperMembersInjector(apiWrapperProvider, urlFactoryProvider,
        licenseManagerProvider, systemTimeProvider, mainThreadRunnerProvider);
  }

  @Override
  public void injectMembers(JedAIApiWrapperThreadSafe instance) {
    // The reporter goes in first and is deferred; the four calls after it resolve their providers
    // right away, in this order, each time injectMembers is called.
    injectApiWrapper(instance, DoubleCheck.lazy(apiWrapperProvider));
    injectUrlFactory(instance, urlFactoryProvider.get());
    injectLicenseManager(instance, licenseManagerProvider.get());
    injectSystemTime(instance, systemTimeProvider.get());
    injectMainThreadRunnable(instance, mainThreadRunnerProvider.get());
  }

  @InjectedFieldSignature("com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe.mJedAIApiWrapper")
  public static void injectApiWrapper(JedAIApiWrapperThreadSafe instance,
      Lazy<RealtimeReporter> mJedAIApiWrapper) {
    // Stores the lazy wrapper in the instance's core field, so code on the instance reaches the
    // reporter only through its get.
    instance.core = mJedAIApiWrapper;
  }

  @InjectedFieldSignature("com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe.mJedAIUrlFactory")
  public static void injectUrlFactory(JedAIApiWrapperThreadSafe instance,
      UrlFactory mJedAIUrlFactory) {
    // Plain field writes like this one overwrite any earlier value, so injecting the same instance
    // twice replaces all five fields.
    instance.mJedAIUrlFactory = mJedAIUrlFactory;
  }

  @InjectedFieldSignature("com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe.mJedAILicenseManager")
  public static void injectLicenseManager(JedAIApiWrapperThreadSafe instance,
      LicenseManager mJedAILicenseManager) {
    instance.mJedAILicenseManager = mJedAILicenseManager;
  }

  @InjectedFieldSignature("com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe.mSystemTime")
  public static void injectSystemTime(JedAIApiWrapperThreadSafe instance, SystemTime systemTime) {
    instance.mSystemTime = systemTime;
  }

  @InjectedFieldSignature("com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe.mMainThreadRunnable")
  public static void injectMainThreadRunnable(JedAIApiWrapperThreadSafe instance,
      MainThreadRunner mainThreadRunner) {
    instance.mMainThreadRunnable = mainThreadRunner;
  }
}
