/*
 * Maps each event listener to its event configuration in one shared map that any caller can
 * change.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.EventConfig;
import com.fenronor.jedai.common.JedAIEventListener;

import java.util.LinkedHashMap;
import java.util.Map;

public class EventConfigHolder {
    public Map<JedAIEventListener, EventConfig> eventConfigs;

    public EventConfigHolder() {
        // LinkedHashMap keeps listeners in insertion order when the map is iterated.
        this.eventConfigs =  new LinkedHashMap<>(3);
    }
}
