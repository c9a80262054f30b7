/*
 * Decides whether fused location can be used, creating the client and a request that subclasses
 * reach through the protected fields. On the first successful call to isAvailable, it checks
 * permission through clusterData and builds a high-accuracy request. It then checks device
 * location settings synchronously and falls back to a low-power request when the first request is
 * not usable.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public abstract class LocationSource2 extends BaseEventHandler {
    private Context context;
    private final HomeOfficeClusterCalculator.ClusterData clusterData;
    protected FusedLocationProviderClient locationClient;
    protected LocationRequest locationRequest;

    public LocationSource2(Context context, HomeOfficeClusterCalculator.ClusterData clusterData) {
        this.context = context;
        this.clusterData = clusterData;
    }

    @Override
    public final boolean isAvailable() {
        // The client and request are built once; later calls skip the clusterData check and reuse
        // them.
        if (this.locationClient == null || this.locationRequest == null) {
            if (!this.clusterData.canFetchLocation(this.context)) {
                return false;
            }
            this.locationClient = LocationServices.getFusedLocationProviderClient(this.context);
            this.locationRequest = LocationRequest.create();
            this.locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        }
        boolean usable = true;
        // The fallback replaces the stored request, so every later call checks and keeps the
        // low-power request, and high accuracy is never tried again.
        if (!isLocationUsable()) {
            // Fall back to a lower-accuracy request.
            this.locationRequest = LocationRequest.create();
            this.locationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);
            usable = isLocationUsable();
        }
        // The result depends only on the most recent settings check.
        if (this.locationClient != null && this.locationRequest != null && usable) {
            return true;
        }
        return false;
    }

    private boolean isLocationUsable() {
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(this.locationRequest).build();
        // Tasks.await blocks the calling thread until the settings check completes, and it throws
        // when called on the main thread, so such a call ends in the catch below and counts as
        // unusable.
        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(this.context).checkLocationSettings(settingsRequest);
        try {
            return Tasks.await(task).getLocationSettingsStates().isLocationUsable();
        } catch (Throwable e) {
            return false;
        }
    }
}
