package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.api.JedAIApiInternal;
import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.network.INetworkFactory;
import com.fenronor.jedai.core.storage.preferences.ISharedPreferencesFactory;

import javax.inject.Named;

import kotlinx.coroutines.android.HandlerDispatcher;

/**
 * What the core component hands on to {@code api.JedAIApiComponent}: the bindings that component exposes and the
 * members it injects into the API wrapper.
 */
public interface CoreDependencies {

    JedAIApiInternal getJedAIApiInternal();

    SystemTime getSystemTime();

    @Named("main")
    HandlerDispatcher getMainDispatcher();

    @Named("background")
    HandlerDispatcher getBackgroundDispatcher();

    ISharedPreferencesFactory getSharedPreferencesFactory();

    INetworkFactory getNetworkFactory();

    RealtimeReporter getRealtimeReporter();

    UrlFactory getUrlFactory();

    LicenseManager getLicenseManager();

    MainThreadRunner getMainThreadRunner();
}
