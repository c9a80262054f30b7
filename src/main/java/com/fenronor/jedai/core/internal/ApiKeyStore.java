package com.fenronor.jedai.core.internal;

import android.content.Context;

import javax.inject.Singleton;

@Singleton
public final class ApiKeyStore {
    final Context context;

    public ApiKeyStore(Context context) {
        this.context = context;
    }
}
