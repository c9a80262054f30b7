package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.common.poi.PersonalPoiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaceProviderDependencies_Factory implements Factory<PlaceProviderDependencies> {
  private final Provider<Context> contextProvider;

  private final Provider<PersonalPoiManager> personalPoiManagerProvider;

  private final Provider<PoiSource> poiSourceProvider;

  private PlaceProviderDependencies_Factory(Provider<Context> contextProvider,
      Provider<PersonalPoiManager> personalPoiManagerProvider, Provider<PoiSource> poiSourceProvider) {
    this.contextProvider = contextProvider;
    this.personalPoiManagerProvider = personalPoiManagerProvider;
    this.poiSourceProvider = poiSourceProvider;
  }

  @Override
  public PlaceProviderDependencies get() {
    return newInstance(contextProvider.get(), personalPoiManagerProvider.get(), poiSourceProvider);
  }

  public static PlaceProviderDependencies_Factory create(Provider<Context> contextProvider,
      Provider<PersonalPoiManager> personalPoiManagerProvider, Provider<PoiSource> poiSourceProvider) {
    return new PlaceProviderDependencies_Factory(contextProvider, personalPoiManagerProvider, poiSourceProvider);
  }

  public static PlaceProviderDependencies newInstance(Context context, PersonalPoiManager personalPoiManager,
      Provider<PoiSource> poiSource) {
    return new PlaceProviderDependencies(context, personalPoiManager, poiSource);
  }
}
