/*
 * Adapts a ClusterData to ClusterCondition: matches() returns whatever data.onEvent reports for
 * the stored Context, so every call re-evaluates instead of caching the result.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

public final class ContextClusterCondition implements ClusterCondition {
    private final Context context;

    private HomeOfficeClusterCalculator.ClusterData data;

    public ContextClusterCondition(Context context, HomeOfficeClusterCalculator.ClusterData clusterData) {
        this.context = context;
        this.data = clusterData;
    }

    @Override // com.fenronor.jedai.core.internal.ClusterCondition
    public final boolean matches() {
        return this.data.onEvent(this.context);
    }
}
