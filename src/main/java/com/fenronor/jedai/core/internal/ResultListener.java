/*
 * Contract to cancel work by sender, set a QueryHandler, and schedule RetryEntry items.
 */
package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

public interface ResultListener {

    void cancel(@NonNull String sender);

    void setQueryHandler(QueryHandler handler);

    void schedule(RetryEntry entry);
}
