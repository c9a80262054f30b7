package com.fenronor.jedai.common;

import androidx.annotation.Nullable;

import java.util.Collection;

/**
 * Selects the events one {@link JedAIEventListener} receives. The event types are a bit mask of the codes that
 * {@link JedAIEvent#getType()} returns. An activity mask of {@code 0} means any activity; {@code null} POI names or
 * types mean no filter.
 */
public class EventConfig {

    private final long eventTypes;
    private final int activityTypes;
    private final int minimalActivityConfidence;
    @Nullable
    private final Collection<String> poiNames;
    @Nullable
    private final Collection<String> poiTypes;

    private EventConfig(Builder builder) {
        this.eventTypes = builder.eventTypes;
        this.activityTypes = builder.activityTypes;
        this.minimalActivityConfidence = builder.minimalActivityConfidence;
        this.poiNames = builder.poiNames;
        this.poiTypes = builder.poiTypes;
    }

    public long getEventTypes() {
        return eventTypes;
    }

    public int getActivityTypes() {
        return activityTypes;
    }

    public int getMinimalActivityConfidence() {
        return minimalActivityConfidence;
    }

    @Nullable
    public Collection<String> getPoiNames() {
        return poiNames;
    }

    @Nullable
    public Collection<String> getPoiTypes() {
        return poiTypes;
    }

    public static class Builder {

        private long eventTypes;
        private int activityTypes;
        private int minimalActivityConfidence;
        @Nullable
        private Collection<String> poiNames;
        @Nullable
        private Collection<String> poiTypes;

        public Builder() {
        }

        public Builder onEventTypes(long eventTypes) {
            this.eventTypes = eventTypes;
            return this;
        }

        public EventConfig build() {
            return new EventConfig(this);
        }
    }
}
