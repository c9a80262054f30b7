/*
 * Dagger factory that builds an SdkConfigLoader from a Context, an InternalFileResolver and an
 * SDKConfigParser, each taken from its own Provider.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigListener implements Factory<SdkConfigLoader> {

  private final Provider<Context> contextProvider;
  private final Provider<InternalFileResolver> configStoreProvider;
  private final Provider<SDKConfigParser> parserProvider;

  /**
   * Private, so instances come only from create.
   */
  private ConfigListener(Provider<Context> contextProvider,
      Provider<InternalFileResolver> configStoreProvider,
      Provider<SDKConfigParser> parserProvider) {
    this.contextProvider = contextProvider;
    this.configStoreProvider = configStoreProvider;
    this.parserProvider = parserProvider;
  }

  public static ConfigListener create(
      Provider<Context> contextProvider,
      Provider<InternalFileResolver> configStoreProvider,
      Provider<SDKConfigParser> parserProvider) {
    return new ConfigListener(contextProvider, configStoreProvider, parserProvider);
  }

  @Override
  public SdkConfigLoader get() {
    // All three providers are queried on every get and a new loader is built each time; whether
    // the dependencies are shared depends on how the providers are scoped.
    Context context = this.contextProvider.get();
    InternalFileResolver configStore = this.configStoreProvider.get();
    SDKConfigParser parser = this.parserProvider.get();
    return new SdkConfigLoader(context, configStore, parser);
  }
}
