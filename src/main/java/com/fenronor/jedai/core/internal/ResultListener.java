package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

public interface ResultListener {

    void cancel(@NonNull String key);

    void setQueryHandler(QueryHandler queryHandler);

    void schedule(RetryEntry entry);
}
