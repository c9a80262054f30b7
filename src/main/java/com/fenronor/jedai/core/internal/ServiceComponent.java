package com.fenronor.jedai.core.internal;

import android.content.Context;

/**
 * The component of the SDK's services, built by the API wrapper's start after the {@link CoreComponent}.
 */
public interface ServiceComponent {

    /** The watchdog's alarm and job, scheduled while the SDK is started (WatchdogModule's binding). */
    WatchdogScheduler getWatchdogScheduler();

    /** The builder of the component's implementation, {@code DaggerServiceComponent}, found by name. */
    static Builder builder() {
        return ComponentLoader.builder(ServiceComponent.class);
    }

    interface Builder {
        Builder context(Context context);

        Builder module(ApiModule module);

        Builder module(HostModule module);

        ServiceComponent build();
    }
}
