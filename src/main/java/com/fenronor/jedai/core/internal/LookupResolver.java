/*
 * Resolves a string value by plain key or by ValueRequest. Either method may return null, which
 * callers must handle.
 */
package com.fenronor.jedai.core.internal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LookupResolver {
    @Nullable
    String lookup(@NotNull String str);

    @Nullable
    String lookupByRequest(@NotNull ValueRequest request);
}
