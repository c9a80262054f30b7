package com.fenronor.jedai.core.internal;

/**
 * What a {@link PoiList} resolves for {@link VisitFactory} to provide.
 */
public interface VisitResult {
}
