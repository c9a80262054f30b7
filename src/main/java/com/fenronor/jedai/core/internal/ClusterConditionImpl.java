/*
 * Adapts cluster data to the ClusterCondition interface: matches() evaluates the stored cluster
 * data against the stored Context on each call and keeps no cached result.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

public final class ClusterConditionImpl implements ClusterCondition {


    private HomeOfficeClusterCalculator.ClusterData clusterData;
    private final Context context;

    public ClusterConditionImpl(Context context, HomeOfficeClusterCalculator.ClusterData clusterData) {
        this.context = context;
        this.clusterData = clusterData;
    }

    @Override
    public boolean matches() {
        return clusterData.evaluate(context);
    }
}
