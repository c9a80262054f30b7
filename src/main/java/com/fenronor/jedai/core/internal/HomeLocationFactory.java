/*
 * Dagger factory with no dependencies; get() builds a new HomeLocation on every call.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class HomeLocationFactory implements Factory<HomeLocation> {
    public static HomeLocationFactory getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public final HomeLocation get() {
        return new HomeLocation();
    }

    /**
     * JVM class initialization creates INSTANCE once, on the first getInstance() call.
     */
    static final class Holder {
        private static final HomeLocationFactory INSTANCE = new HomeLocationFactory();
    }
}
