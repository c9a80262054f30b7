package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class PersonalPoiManagerFactory implements Factory<PersonalPoiManagerImpl> {

    static final class Holder {

        private static final PersonalPoiManagerFactory INSTANCE = new PersonalPoiManagerFactory();
    }

    public static PersonalPoiManagerFactory instance() {
        return Holder.INSTANCE;
    }

    @Override // dagger.internal.Factory, javax.inject.Provider
    public final PersonalPoiManagerImpl get() {
        return new PersonalPoiManagerImpl();
    }
}
