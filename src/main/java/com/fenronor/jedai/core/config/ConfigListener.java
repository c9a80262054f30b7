/*
 * Declares one no-argument callback, onConfigUpdated, for implementers to receive.
 */
package com.fenronor.jedai.core.config;

public interface ConfigListener {

    void onConfigUpdated();
}
