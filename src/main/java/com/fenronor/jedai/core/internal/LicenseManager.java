package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

import com.fenronor.jedai.core.logger.JedAILogger;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps the licence key that the app registers for the session. Nothing here verifies a key, so a
 * registered key does not license the session.
 */
@Singleton
public class LicenseManager {
    private static final JedAILogger LOGGER = JedAILogger.getLogger(LicenseManager.class);

    private String licenseKey;

    @Inject
    public LicenseManager() {
    }

    /** Keeps the key for the session, replacing an earlier one. */
    public synchronized void register(@NonNull String key) {
        licenseKey = key;
        LOGGER.info("A licence key was registered; it is not verified, the session stays unlicensed");
    }
}
