package com.fenronor.jedai.core.internal;

/**
 * Handed to {@link AppComponent}'s builder as an instance; no caller uses a member of it.
 */
public class SimCountryLocale {
}
