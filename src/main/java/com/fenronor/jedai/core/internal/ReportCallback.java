/*
 * Declares the callbacks for a report run: start and finish, responses and errors, added or
 * removed trip ids, and a count query.
 */
package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

import java.util.List;

public interface ReportCallback {
    void onResponse(CallbackResult response);

    void onError(CallbackResult error);

    void onItemsAdded(@NonNull List<String> addedTripIds);

    void onFinish();

    void onItemsRemoved(@NonNull List<String> removedTripIds);

    void onStart();

    int getCount();
}
