package com.fenronor.jedai.core.internal;

import org.json.JSONException;

/**
 * An object that can write itself as JSON (a {@code JSONObject} or {@code JSONArray}).
 */
public abstract class JsonEntity {

    protected abstract Object toJson() throws JSONException;
}
