package com.fenronor.jedai.core.internal;

/**
 * Interface for location providers.
 */
public interface LocationSource3 {

    String getName();

    /**
     * Determines if the provider is ready to provide location fixes.
     *
     * @return True if the provider is ready for use.
     */
    boolean isAvailable();

    /**
     * Starts listening for location fix updates.
     *
     * @param matcher The configuration of the location fix updates.
     * @return True if the listening has started.
     */
    boolean start(Matcher matcher);

    /**
     * Stops listening for location fix updates.
     *
     * @return True if the listening has stopped.
     */
    boolean stop();
}
