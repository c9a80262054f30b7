package com.fenronor.jedai.core.internal;

/**
 * Bound to {@link PlacesDbImpl} by {@link ServiceModule} (its only user); no caller uses a member of it.
 */
public interface PlacesDb {
}
