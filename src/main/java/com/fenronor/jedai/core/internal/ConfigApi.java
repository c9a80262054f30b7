/*
 * Declares the configuration calls: a load that returns a boolean and one named for async use,
 * getters for the SDK config and the local config that are declared non-null, periodic-update
 * scheduling, an update notification, listener registration, and setters and getters for active
 * microsegment groups, microsegments, profiles and the usage-report URL.
 */
package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.config.JedAISDKConfig;
import com.fenronor.jedai.common.config.JedAISDKLocalConfig;
import com.fenronor.jedai.common.stats.MicrosegmentGroup;
import com.fenronor.jedai.common.stats.Stats;
import com.fenronor.jedai.core.config.ConfigListener;

import java.util.Collection;

public interface ConfigApi {

    boolean loadConfig();

    void loadConfigAsync();

    @NonNull
    JedAISDKConfig getConfig();

    @NonNull
    JedAISDKLocalConfig getLocalConfig();

    void schedulePeriodicUpdate();

    void notifyConfigUpdated();

    void addConfigListener(ConfigListener listener);

    void removeConfigListener(ConfigListener listener);

    void setActiveMicrosegmentGroups(Collection<MicrosegmentGroup> microsegmentGroups);

    void setActiveMicrosegments(Collection<Stats.Type> microsegments);

    void setActiveProfiles(Collection<String> profiles);

    void setReportUsageUrl(String reportUsageUrl);

    Collection<Stats.Type> getActiveMicrosegmentTypes();

    String getReportUsageUrl();
}
