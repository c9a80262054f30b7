/*
 * Mutable holder that pairs a ReportJsonWriter with a required title and an optional category and
 * summary; the three-argument constructor leaves summary null.
 */
package com.fenronor.jedai.core.internal;

import androidx.annotation.Nullable;

public final class SearchResult {
    public ReportJsonWriter clusterData;
    @Nullable
    public String category;
    public String title;
    @Nullable
    public String summary;

    public SearchResult(ReportJsonWriter clusterData, @Nullable String category, String title, String summary) {
        this.clusterData = clusterData;
        this.category = category;
        this.title = title;
        this.summary = summary;
    }

    public SearchResult(ReportJsonWriter clusterData, @Nullable String category, String title) {
        this(clusterData, category, title, null);
    }
}
