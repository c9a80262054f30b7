/*
 * Supplies SessionStore instances for dependency injection. On every get call it resolves the
 * stored PersonalPoiManager provider and passes the result to a new SessionStore; factories are
 * obtained only through create.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.poi.PersonalPoiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PoiManagerFactory implements Factory<SessionStore> {
  private final Provider<PersonalPoiManager> poiManagerProvider;

  private PoiManagerFactory(Provider<PersonalPoiManager> poiManagerProvider) {
    this.poiManagerProvider = poiManagerProvider;
  }

  @Override
  public SessionStore get() {
    return new SessionStore(poiManagerProvider.get());
  }

  public static PoiManagerFactory create(Provider<PersonalPoiManager> poiManagerProvider) {
    return new PoiManagerFactory(poiManagerProvider);
  }
}
