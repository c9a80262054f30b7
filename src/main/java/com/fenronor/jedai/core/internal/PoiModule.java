package com.fenronor.jedai.core.internal;

import dagger.Module;

/**
 * Listed among {@link AppComponent}'s modules; no generated factory of the SDK calls a provision of it.
 */
@Module
public final class PoiModule {
}
