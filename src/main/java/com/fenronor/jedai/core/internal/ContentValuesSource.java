package com.fenronor.jedai.core.internal;

import android.content.ContentValues;

import androidx.annotation.NonNull;

/**
 * A record that can be written to a table: its columns as content values.
 */
public interface ContentValuesSource {

    @NonNull
    ContentValues toContentValues();
}
