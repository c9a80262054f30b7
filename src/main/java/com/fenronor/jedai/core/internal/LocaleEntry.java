package com.fenronor.jedai.core.internal;

/**
 * An entry of {@link LocaleCache#locales}; no caller uses a member of it.
 */
public class LocaleEntry {
}
