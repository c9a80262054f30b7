/*
 * Declares one factory method that returns the SharedPreferences for a given context and file
 * name.
 */
package com.fenronor.jedai.core.storage.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public interface ISharedPreferencesFactory {

    SharedPreferences getPreferences(Context context, String sharedPreferencesFileName);
}
