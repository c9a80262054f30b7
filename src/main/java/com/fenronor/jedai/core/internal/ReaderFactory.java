/*
 * Dagger factory kept as one lazily created instance through the holder class, while each get()
 * call returns a new TimeSource.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class ReaderFactory implements Factory<TimeSource> {

    static final class Holder {
        private static final ReaderFactory INSTANCE = new ReaderFactory();
    }

    public static ReaderFactory create() {
        return Holder.INSTANCE;
    }

    @Override // javax.inject.Provider
    public TimeSource get() {
        return new TimeSource();
    }
}
