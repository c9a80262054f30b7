package com.fenronor.jedai.core.internal;

import android.content.ContentValues;

import androidx.annotation.NonNull;

/**
 * An object that can be represented as {@link ContentValues}.
 */
public interface ContentValuesProvider {

    @NonNull
    ContentValues toContentValues();

}
