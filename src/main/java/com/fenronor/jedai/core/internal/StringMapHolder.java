/*
 * Exposes one shared, read-only view of an EncodedStringMap.
 */
package com.fenronor.jedai.core.internal;

import java.util.Collections;
import java.util.Map;

public final class StringMapHolder {
    public static final Map<String, String> codeToType = Collections.unmodifiableMap(new EncodedStringMap());
}
