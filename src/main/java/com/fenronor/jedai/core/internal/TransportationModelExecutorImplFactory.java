/*
 * Dagger factory with no dependencies: the one instance returned by getInstance() builds a new
 * TransportationModelExecutorImpl on every get() call, so nothing is cached here.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.activity.driving.transportation.TransportationModelExecutorImpl;

import dagger.internal.Factory;

public final class TransportationModelExecutorImplFactory implements Factory<TransportationModelExecutorImpl> {
    public static TransportationModelExecutorImplFactory getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public final TransportationModelExecutorImpl get() {
        return new TransportationModelExecutorImpl();
    }

    /**
     * This class loads on the first getInstance() call, and class initialization makes INSTANCE a
     * single shared object.
     */
    static final class Holder {
        private static final TransportationModelExecutorImplFactory INSTANCE = new TransportationModelExecutorImplFactory();
    }
}
