package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

public interface ResultListener {

    void onError(@NonNull String sender);

    void onResult(QueryHandler lister);

    void onRetry(RetryEntry entry);
}
