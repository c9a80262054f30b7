/*
 * A Dagger factory for HandlerSchedulerImpl that needs no inputs. create returns one shared
 * factory, and each get builds a new scheduler.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class SchedulerFactory implements Factory<HandlerSchedulerImpl> {
    @Override
    public final HandlerSchedulerImpl get() {
        return new HandlerSchedulerImpl();
    }

    public static SchedulerFactory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class is loaded on the first create call, so the shared instance is built lazily
     * and only once.
     */
    static final class InstanceHolder {
        private static final SchedulerFactory INSTANCE = new SchedulerFactory();
    }
}
