/*
 * Dagger factory that builds a new StatsCursorReader on each get() call, while create() always
 * hands back the single factory held by Holder.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class AtFactory implements Factory<StatsCursorReader> {
    public static AtFactory create() {
        return Holder.INSTANCE;
    }

    static final class Holder {
        private static final AtFactory INSTANCE = new AtFactory();
    }

    @Override
    public final StatsCursorReader get() {
        return new StatsCursorReader();
    }

}
