/*
 * Dagger factory that builds a DatabaseBackedService by pulling a database helper and a
 * LocationDao from the two providers it holds; the providers are fixed at creation and read only
 * when get runs.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseBackedServiceFactory implements Factory<DatabaseBackedService> {
   private final Provider<com.fenronor.jedai.core.repository.JedAIDatabaseHelper> databaseHelperProvider;
   private final Provider<LocationDao> locationDaoProvider;

   private DatabaseBackedServiceFactory(Provider<com.fenronor.jedai.core.repository.JedAIDatabaseHelper> databaseHelper, Provider<LocationDao> locationProvider) {
      this.databaseHelperProvider = databaseHelper;
      this.locationDaoProvider = locationProvider;
   }

   /**
    * The constructor is private, so this is the only way to obtain a factory.
    */
   public static DatabaseBackedServiceFactory create(Provider<com.fenronor.jedai.core.repository.JedAIDatabaseHelper> databaseHelper, Provider<LocationDao> locationProvider) {
      return new DatabaseBackedServiceFactory(databaseHelper, locationProvider);
   }

   @Override
   public final DatabaseBackedService get() {
      // Each call asks both providers again and returns a new service.
      return new DatabaseBackedService(this.databaseHelperProvider.get(), this.locationDaoProvider.get());
   }
}
