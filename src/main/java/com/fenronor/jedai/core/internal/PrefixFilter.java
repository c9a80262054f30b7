/*
 * Accepts directory entries whose names start with the prefix, so File.list returns only one log
 * series.
 */
package com.fenronor.jedai.core.internal;

import java.io.File;
import java.io.FilenameFilter;

final class PrefixFilter implements FilenameFilter {
    private String prefix;

    PrefixFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final boolean accept(File dir, String name) {
        return name.startsWith(prefix);
    }
}
