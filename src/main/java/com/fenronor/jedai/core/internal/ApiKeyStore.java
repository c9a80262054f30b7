package com.fenronor.jedai.core.internal;

import android.content.Context;

import javax.inject.Singleton;

@Singleton
public final class ApiKeyStore {
    final Context context;

    /** The API key the app set, applied on the SDK's thread. */
    volatile String apiKey;

    public ApiKeyStore(Context context) {
        this.context = context;
    }

    public void apply(String apiKey) {
        this.apiKey = apiKey;
    }

    /** The API key the app set, by which reports name the client. */
    public String getClientId() {
        return apiKey;
    }
}
