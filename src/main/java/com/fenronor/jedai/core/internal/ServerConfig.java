package com.fenronor.jedai.core.internal;

/**
 * Addresses of the servers the SDK talks to, where they differ from the defaults of the configurations that use them.
 */
public final class ServerConfig {

    private static final ServerConfig INSTANCE = new ServerConfig();

    /** Address of the POI server; while empty, the POI configuration keeps its own. */
    public volatile String poiUrl;

    private ServerConfig() {
    }

    public static ServerConfig getInstance() {
        return INSTANCE;
    }
}
