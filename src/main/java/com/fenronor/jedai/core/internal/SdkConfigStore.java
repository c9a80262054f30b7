/*
 * Declares the contract for a store holding the SDK configuration and its local counterpart.
 * Callers can check readiness, clear or refresh and flush the store, register change listeners,
 * and supply the microsegment groups, stats types, names and server URL it uses.
 */
package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.config.JedAISDKConfig;
import com.fenronor.jedai.common.config.JedAISDKLocalConfig;
import com.fenronor.jedai.common.stats.MicrosegmentGroup;
import com.fenronor.jedai.common.stats.Stats;
import com.fenronor.jedai.core.config.ConfigListener;

import java.util.Collection;

public interface SdkConfigStore {

    boolean isReady();
    void clear();

    /**
     * The result is annotated non-null, so callers may use it without a null check; the local
     * configuration getter below carries the same guarantee.
     */
    @NonNull
    JedAISDKConfig getConfig();

    @NonNull
    JedAISDKLocalConfig getLocalConfig();

    void refresh();

    void flush();

    void addListener(ConfigListener listener);
    void removeListener(ConfigListener listener);

    void setMicrosegmentGroups(Collection<MicrosegmentGroup> microsegments);
    void setStatsTypes(Collection<Stats.Type> statsTypes);
    void setNames(Collection<String> names);
    void setServerUrl(String serverUrl);

    Collection<Stats.Type> getEnabledStats();
    String getAppId();
}
