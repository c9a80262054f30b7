package com.fenronor.jedai.common;

/**
 * Receives the events that an {@link EventConfig} selects (see {@link JedAIApi#registerEvents}).
 */
public interface JedAIEventListener {

    void onEvent(JedAIEvent event);
}
