package com.fenronor.jedai.core.internal;

/**
 * The activity information from which a {@link PoiList} resolves a {@link VisitResult}.
 */
public interface ActivityInfo {
}
