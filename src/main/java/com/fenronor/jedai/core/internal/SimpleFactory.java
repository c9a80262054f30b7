package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class SimpleFactory implements Factory<ObfuscatedRecordParser> {
    @Override
    public final ObfuscatedRecordParser get() {
        return new ObfuscatedRecordParser();
    }

    public static SimpleFactory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class is loaded on the first create call, so the shared factory is built lazily
     * and only once.
     */
    static final class InstanceHolder {
        private static final SimpleFactory INSTANCE = new SimpleFactory();
    }
}
