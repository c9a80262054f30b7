package com.fenronor.jedai.core.internal;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * Filters the files based on whether the name matches the given pattern
 */
final class PatternFileFilter implements FileFilter {

    private Pattern pattern;

    PatternFileFilter(Pattern pattern) {
        this.pattern = pattern;
    }

    @Override
    public final boolean accept(File file) {
        return pattern.matcher(file.getName()).matches();
    }
}
