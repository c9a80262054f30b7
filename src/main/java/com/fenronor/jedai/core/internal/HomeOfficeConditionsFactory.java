/*
 * Dagger factory for HomeOfficeConditions. It keeps providers for a Context and for cluster data
 * and passes both values to the constructor.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeOfficeConditionsFactory implements Factory<HomeOfficeConditions> {
  private final Provider<Context> contextProvider;

  private final Provider<HomeOfficeClusterCalculator.ClusterData> clusterDataProvider;

  private HomeOfficeConditionsFactory(
      Provider<Context> contextProvider,
      Provider<HomeOfficeClusterCalculator.ClusterData> clusterDataProvider) {
    this.contextProvider = contextProvider;
    this.clusterDataProvider = clusterDataProvider;
  }

  @Override
  public HomeOfficeConditions get() {
    // Each call builds a new HomeOfficeConditions and asks both providers again. Whether the
    // Context and the cluster data are shared between instances depends on how those providers are
    // bound.
    return new HomeOfficeConditions(contextProvider.get(), clusterDataProvider.get());
  }

  public static HomeOfficeConditionsFactory create(
      Provider<Context> contextProvider,
      Provider<HomeOfficeClusterCalculator.ClusterData> clusterDataProvider) {
    return new HomeOfficeConditionsFactory(contextProvider, clusterDataProvider);
  }
}
