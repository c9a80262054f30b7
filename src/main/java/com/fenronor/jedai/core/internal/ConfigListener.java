package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigListener implements Factory<SdkConfigLoader> {

  private final Provider<Context> contextProvider;
  private final Provider<InternalFileResolver> configStoreProvider;
  private final Provider<SDKConfigParser> timeProvider;

  private ConfigListener(Provider<Context> contextProvider,
      Provider<InternalFileResolver> configStoreProvider,
      Provider<SDKConfigParser> timeProvider) {
    this.contextProvider = contextProvider;
    this.configStoreProvider = configStoreProvider;
    this.timeProvider = timeProvider;
  }

  public static ConfigListener create(
      Provider<Context> contextProvider,
      Provider<InternalFileResolver> configStoreProvider,
      Provider<SDKConfigParser> timeProvider) {
    return new ConfigListener(contextProvider, configStoreProvider, timeProvider);
  }

  @Override
  public SdkConfigLoader get() {
    Context context = this.contextProvider.get();
    InternalFileResolver configStore = this.configStoreProvider.get();
    SDKConfigParser timer = this.timeProvider.get();
    return new SdkConfigLoader(context, configStore, timer);
  }
}
