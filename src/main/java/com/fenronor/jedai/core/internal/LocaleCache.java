/*
 * Holds LocaleEntry objects in a HashSet, so equal entries are stored once.
 */
package com.fenronor.jedai.core.internal;

import java.util.HashSet;
import java.util.Set;

public class LocaleCache {
    Set<LocaleEntry> locales = new HashSet<>();
}
