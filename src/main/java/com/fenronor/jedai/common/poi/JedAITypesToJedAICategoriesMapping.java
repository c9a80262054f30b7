/*
 * Holds a read-only, static map from a POI type string to its category; the class cannot be
 * instantiated.
 */
package com.fenronor.jedai.common.poi;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps a POI type to its category.
 */
public class JedAITypesToJedAICategoriesMapping {
    /**
     * The map has no entries as written, so every get returns null.
     */
    public static final Map<String, String> JEDAI_TYPE_TO_JEDAI_CATEGORY =
            Collections.unmodifiableMap(new HashMap<String, String>());

    private JedAITypesToJedAICategoriesMapping() {
    }
}
