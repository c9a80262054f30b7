/*
 * Dagger factory for PersonalPoiManagerImpl, which takes no dependencies, so one shared factory
 * serves every caller.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class PersonalPoiManagerImplFactory implements Factory<PersonalPoiManagerImpl> {

    static final class Holder {

        /**
         * The JVM builds this on the first instance() call, lazily and once.
         */
        private static final PersonalPoiManagerImplFactory INSTANCE = new PersonalPoiManagerImplFactory();
    }

    public static PersonalPoiManagerImplFactory instance() {
        return Holder.INSTANCE;
    }

    @Override // dagger.internal.Factory, javax.inject.Provider
    public final PersonalPoiManagerImpl get() {
        return new PersonalPoiManagerImpl();
    }
}
