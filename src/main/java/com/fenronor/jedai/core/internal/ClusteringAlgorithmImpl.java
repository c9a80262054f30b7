/*
 * Contract for storing one string value through a Context and reading it back; the read may return
 * null.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import androidx.annotation.Nullable;

public interface ClusteringAlgorithmImpl {

    void store(String value, Context context);

    @Nullable
    String getStoredValue(Context context);

}
