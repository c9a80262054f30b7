package com.fenronor.jedai.core.internal;

import androidx.annotation.Nullable;

public final class SearchResult {
    public ClusterData clusterData;
    @Nullable
    public String category;
    public String title;
    @Nullable
    public String summary;

    public SearchResult(ClusterData clusterData, @Nullable String category, String title, String summary) {
        this.clusterData = clusterData;
        this.category = category;
        this.title = title;
        this.summary = summary;
    }

    public SearchResult(ClusterData clusterData, @Nullable String str, String title) {
        this(clusterData, str, title, null);
    }
}
