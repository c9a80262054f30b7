/*
 * Holds four app-set configuration values, each null until its setter runs, with no validation;
 * setters store the caller's own set or string, so later changes to a passed set show through the
 * getters.
 */
package com.fenronor.jedai.common.config;

import androidx.annotation.Nullable;

import com.fenronor.jedai.common.stats.MicrosegmentGroup;
import com.fenronor.jedai.common.stats.Stats;

import java.util.Set;

/**
 * The configuration the app sets on the device: the active microsegment groups and types, the active profiles
 * and the usage report URL. Values not set are {@code null}.
 */
public class JedAISDKLocalConfig {

    @Nullable
    private Set<MicrosegmentGroup> activeMicrosegmentGroups;
    @Nullable
    private Set<Stats.Type> activeMicrosegmentsConsumer1;
    @Nullable
    private Set<String> activeProfiles;
    @Nullable
    private String reportUsageUrl;

    public JedAISDKLocalConfig() {
    }

    @Nullable
    public Set<MicrosegmentGroup> getActiveMicrosegmentGroups() {
        return activeMicrosegmentGroups;
    }

    /**
     * A null argument puts the value back in its unset state.
     */
    public void setActiveMicrosegmentGroups(@Nullable Set<MicrosegmentGroup> activeMicrosegmentGroups) {
        this.activeMicrosegmentGroups = activeMicrosegmentGroups;
    }

    @Nullable
    public Set<Stats.Type> getActiveMicrosegmentsConsumer1() {
        return activeMicrosegmentsConsumer1;
    }

    public void setActiveMicrosegmentsConsumer1(@Nullable Set<Stats.Type> activeMicrosegmentsConsumer1) {
        this.activeMicrosegmentsConsumer1 = activeMicrosegmentsConsumer1;
    }

    /**
     * activeProfiles has a setter but no getter, so its value is visible only through toString.
     */
    public void setActiveProfiles(@Nullable Set<String> activeProfiles) {
        this.activeProfiles = activeProfiles;
    }

    @Nullable
    public String getReportUsageUrl() {
        return reportUsageUrl;
    }

    public void setReportUsageUrl(@Nullable String reportUsageUrl) {
        this.reportUsageUrl = reportUsageUrl;
    }

    @Override
    public String toString() {
        // Prints all four values, showing an unset one as null, e.g. reportUsageUrl=null.
        return "JedAISDKLocalConfig{activeMicrosegmentGroups=" + activeMicrosegmentGroups
                + ", activeMicrosegmentsConsumer1=" + activeMicrosegmentsConsumer1
                + ", activeProfiles=" + activeProfiles + ", reportUsageUrl=" + reportUsageUrl + "}";
    }
}
