/*
 * Sets each dependency of an SDKUpgradeManager by writing its field directly. injectMembers
 * supplies three plain values and five Lazy wrappers built with DoubleCheck.lazy, handing each to
 * the matching public static setter, which does one assignment and nothing else. The setters write
 * fields that SDKUpgradeManager declares without an access modifier, so this class only compiles
 * while it stays in the same package.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SDKUpgradeManagerMembersInjector implements MembersInjector<SDKUpgradeManager> {
  /**
   * Each setter call is independent of the others, so their order does not matter; the eagerly set
   * fields are the ones SDKUpgradeManager reads on every upgradeIfNeeded call, while the Lazy ones
   * stay unresolved until a code path calls get() on them.
   */
  @Override public final void injectMembers(SDKUpgradeManager instance) {
    injectMSharedPreferencesFactory(instance, (SharedPreferencesFactoryImpl) ((Provider) null).get());
    injectMDeviceProperties(instance, (DeviceProperties) ((Provider) null).get());
    injectMContext(instance, (Context) ((Provider) null).get());
    // DoubleCheck.lazy gives a Lazy that asks its provider once and then returns the cached
    // instance on later get() calls.
    injectMTripHistory(instance, (DoubleCheck.lazy(null)));
    injectMJedAIDatabaseHelper(instance, (DoubleCheck.lazy(null)));
    injectMSystemTime(instance, (DoubleCheck.lazy(null)));
    injectMLocationHistory(instance, (DoubleCheck.lazy(null)));
    injectMJedAIMetricsManager(instance, (DoubleCheck.lazy(null)));
  }

  /**
   * The annotation string records which field the setter fills; the setter performs no null check,
   * so whatever value is passed, null included, is stored as is.
   */
  @InjectedFieldSignature("com.fenronor.jedai.core.upgrade.SDKUpgradeManager.mSharedPreferencesFactory")
  public static void injectMSharedPreferencesFactory(SDKUpgradeManager instance,
      SharedPreferencesFactoryImpl mSharedPreferencesFactory) {
    instance.mSharedPreferencesFactory = mSharedPreferencesFactory;
  }

  @InjectedFieldSignature("com.fenronor.jedai.core.upgrade.SDKUpgradeManager.mDeviceProperties")
  public static void injectMDeviceProperties(SDKUpgradeManager instance,
      DeviceProperties mDeviceProperties) {
    instance.mDeviceProperties = mDeviceProperties;
  }

  @InjectedFieldSignature("com.fenronor.jedai.core.upgrade.SDKUpgradeManager.mContext")
  public static void injectMContext(SDKUpgradeManager instance, Context mContext) {
    instance.mContext = mContext;
  }

  @InjectedFieldSignature("com.fenronor.jedai.core.upgrade.SDKUpgradeManager.mTripHistory")
  public static void injectMTripHistory(SDKUpgradeManager instance,
      Lazy<TripDataProvider> mTripHistory) {
    instance.mTripHistory = mTripHistory;
  }

  @InjectedFieldSignature("com.fenronor.jedai.core.upgrade.SDKUpgradeManager.mJedAIDatabaseHelper")
  public static void injectMJedAIDatabaseHelper(SDKUpgradeManager instance,
      Lazy<JedAIDatabaseHelper> mJedAIDatabaseHelper) {
    instance.mJedAIDatabaseHelper = mJedAIDatabaseHelper;
  }

  @InjectedFieldSignature("com.fenronor.jedai.core.upgrade.SDKUpgradeManager.mSystemTime")
  public static void injectMSystemTime(SDKUpgradeManager instance, Lazy<SystemTime> mSystemTime) {
    instance.mSystemTime = mSystemTime;
  }

  @InjectedFieldSignature("com.fenronor.jedai.core.upgrade.SDKUpgradeManager.mLocationHistory")
  public static void injectMLocationHistory(SDKUpgradeManager instance,
      Lazy<LocationDao> mLocationHistory) {
    instance.mLocationHistory = mLocationHistory;
  }

  @InjectedFieldSignature("com.fenronor.jedai.core.upgrade.SDKUpgradeManager.mJedAIMetricsManager")
  public static void injectMJedAIMetricsManager(SDKUpgradeManager instance,
      Lazy<StatsPreferences> mJedAIMetricsManager) {
    instance.mJedAIMetricsManager = mJedAIMetricsManager;
  }
}
