package com.fenronor.jedai.core.internal;

import android.content.Context;

/**
 * The component of the SDK's services, built by the API wrapper's start after the {@link CoreComponent}.
 */
public interface ServiceComponent {

    ApiNotifier getApiNotifier();

    static Builder builder() {
        return new DaggerServiceComponent.Builder();
    }

    interface Builder {
        Builder context(Context context);

        Builder module(CoreServicesModule module);

        Builder module(HostModule module);

        ServiceComponent build();
    }
}
