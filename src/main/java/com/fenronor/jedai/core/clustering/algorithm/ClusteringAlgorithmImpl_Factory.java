package com.fenronor.jedai.core.clustering.algorithm;

import dagger.internal.Factory;

public final class ClusteringAlgorithmImpl_Factory implements Factory<ClusteringAlgorithmImpl> {
  @Override
  public final ClusteringAlgorithmImpl get() {
    return new ClusteringAlgorithmImpl();
  }

  public static ClusteringAlgorithmImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The holder class delays building the shared factory until create first touches INSTANCE.
   */
  static final class InstanceHolder {
    private InstanceHolder() {}

    private static final ClusteringAlgorithmImpl_Factory INSTANCE = new ClusteringAlgorithmImpl_Factory();
  }
}
