/*
 * Supplies CacheStore instances for dependency injection. Each get call asks the stored provider
 * for a PersonalPoiManager and wraps it in a new CacheStore; the private constructor leaves create
 * as the only entry point.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.poi.PersonalPoiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PoiDbFactory implements Factory<CacheStore> {
  private final Provider<PersonalPoiManager> poiManagerProvider;

  private PoiDbFactory(Provider<PersonalPoiManager> poiManagerProvider) {
    this.poiManagerProvider = poiManagerProvider;
  }

  @Override
  public CacheStore get() {
    return new CacheStore(poiManagerProvider.get());
  }

  public static PoiDbFactory create(Provider<PersonalPoiManager> poiManagerProvider) {
    return new PoiDbFactory(poiManagerProvider);
  }
}
