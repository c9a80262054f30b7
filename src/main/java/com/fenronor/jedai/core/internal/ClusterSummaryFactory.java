/*
 * Dagger factory that builds a new FeatureAccessorImpl on every get call. It passes the
 * constructor a home-office cluster calculator and a system time source, each pulled from its
 * provider at that moment.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.clustering.HomeOfficeClusterCalculator;
import com.fenronor.jedai.core.common.SystemTime;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClusterSummaryFactory implements Factory<FeatureAccessorImpl> {
    private final Provider<HomeOfficeClusterCalculator> calculatorProvider;
    private final Provider<SystemTime> timeProvider;

    private ClusterSummaryFactory(Provider<HomeOfficeClusterCalculator> calculatorProvider, Provider<SystemTime> timeProvider) {
        this.calculatorProvider = calculatorProvider;
        this.timeProvider = timeProvider;
    }

    public static ClusterSummaryFactory create(Provider<HomeOfficeClusterCalculator> calculatorProvider, Provider<SystemTime> timeProvider) {
        return new ClusterSummaryFactory(calculatorProvider, timeProvider);
    }

    @Override
    public final FeatureAccessorImpl get() {
        // Nothing is cached here: each call asks both providers afresh and returns a new accessor,
        // so whether the calculator and time source are shared is up to those providers.
        return new FeatureAccessorImpl(this.calculatorProvider.get(), this.timeProvider.get());
    }
}
