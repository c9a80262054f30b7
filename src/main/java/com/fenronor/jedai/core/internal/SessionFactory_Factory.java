/*
 * Dagger factory that builds a SessionFactory from a SystemTime supplied by its provider. Only the
 * static create() method can construct it.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.common.SystemTime;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionFactory_Factory implements Factory<SessionFactory> {
    private final Provider<SystemTime> timeProvider;

    private SessionFactory_Factory(Provider<SystemTime> timeProvider) {
        this.timeProvider = timeProvider;
    }

    @Override
    public final SessionFactory get() {
        // The time source is fetched fresh on each get() call.
        SystemTime time = timeProvider.get();
        return new SessionFactory(time);
    }

    public static SessionFactory_Factory create(Provider<SystemTime> timeProvider) {
        return new SessionFactory_Factory(timeProvider);
    }
}
