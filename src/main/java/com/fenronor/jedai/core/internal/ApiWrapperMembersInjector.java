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
  @Override
  public void injectMembers(JedAIApiWrapperThreadSafe instance) {
    injectApiWrapper(instance, DoubleCheck.lazy((Provider) null));
    injectUrlFactory(instance, (UrlFactory) ((Provider) null).get());
    injectLicenseManager(instance, (LicenseManager) ((Provider) null).get());
    injectSystemTime(instance, (SystemTime) ((Provider) null).get());
    injectMainThreadRunnable(instance, (MainThreadRunner) ((Provider) null).get());
  }

  @InjectedFieldSignature("com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe.mJedAIApiWrapper")
  public static void injectApiWrapper(JedAIApiWrapperThreadSafe instance,
      Lazy<RealtimeReporter> mJedAIApiWrapper) {
    instance.mJedAIApiWrapper = mJedAIApiWrapper;
  }

  @InjectedFieldSignature("com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe.mJedAIUrlFactory")
  public static void injectUrlFactory(JedAIApiWrapperThreadSafe instance,
      UrlFactory mJedAIUrlFactory) {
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
      MainThreadRunner MainThreadRunner) {
    instance.mMainThreadRunnable = MainThreadRunner;
  }
}
