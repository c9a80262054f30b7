package com.fenronor.jedai.core.internal;

import android.location.LocationListener;

/**
 * source whose listener is a {@link LocationListener} set by the subclass.
 */
public abstract class LocationSource5 extends ListenerRegistry2 {

    protected LocationListener locationListener;


    public LocationSource5(TrackingListener messagingManager) {
        super(messagingManager);
    }
    public final LocationListener getLocationListener() {
        return locationListener;
    }

    @Override
    public final Object getListener() {
        return locationListener;
    }


}
