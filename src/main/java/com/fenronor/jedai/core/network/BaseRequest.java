package com.fenronor.jedai.core.network;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for all requests.
 */
@Keep
public abstract class BaseRequest {

    /**
     * The logger for this class.
     */
    private static final JedAILogger logger;

    static {
        initKeys();
        logger = JedAILogger.getLogger(BaseRequest.class);
    }

    /**
     * The identifier for this request.
     */
    public long id;

    /**
     * The base URL for this request.
     */
    private String baseUrl;

    /**
     * Is the body of this request sent gzip-compressed ? Stored with the request.
     */
    private boolean persistent;

    /**
     * The query parameters for this request.
     */
    private Map<String, String> queryParams;

    /**
     * The headers for this request.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public Map<String, String> headers;

    /**
     * Creates a new request.
     */
    public BaseRequest() {
        this.persistent = false;
        this.queryParams = new HashMap<>();
        this.headers = new HashMap<>();
    }

    /**
     * Creates a new non-persistent request.
     * @param baseUrl The base URL of the request.
     */
    public BaseRequest(String baseUrl) {
        this(baseUrl, false);
    }

    /**
     * Creates a new request.
     * @param baseUrl The base URL of the request.
     * @param persistent Is the request persistent ?
     */
    public BaseRequest(String baseUrl, boolean persistent) {
        this();
        this.baseUrl = baseUrl;
        this.persistent = persistent;
    }

    /**
     * Creates the URL for this call.
     * @return The URL for this request, or null if it is malformed.
     */
    public final URL toUrl() {
        try {
            return new URL(baseUrl + buildQuery());
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /**
     * Creates the query for this request.
     * @return The query string built from the query parameters.
     */
    public final String buildQuery() {
        Uri.Builder uriBuilder = new Uri.Builder();

        for (Map.Entry<String, String> entry : queryParams.entrySet()) {
            uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
        }

        return uriBuilder.toString();
    }

    /**
     * Returns true if this request is persistent.
     * @return True if this request is persistent.
     */
    public final boolean isPersistent() {
        return persistent;
    }

    /**
     * Adds a header to this request.
     * @param key The key of the header.
     * @param value The value of the header.
     */
    @Keep
    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    /**
     * Returns true if the body of this request is sent gzip-compressed,
     * as set by the flag given with the base URL.
     * @return True if the body is gzip-compressed.
     */
    public final boolean isGzipped() {
        return persistent;
    }

    public abstract String method();

    /**
     * Called once the request has been sent and taken out of the store.
     */
    public abstract void onSent();

    /**
     * Converts a map into an array of JSON objects.
     * @param map The map to convert.
     */
    private static JSONArray toJsonArray(Map<String, String> map) throws JSONException {
        JSONArray array = new JSONArray();

        for (String key : map.keySet()) {
            // Create a JSON to represent each key-value pair
            array.put(new JSONObject()
                    .put(unmask('\0', 0, 3).intern(), key)
                    .put(unmask('\0', 3, 5).intern(), map.get(key))
            );
        }

        return array;
    }

    /**
     * Parses a map formatted as an array of JSON objects.
     * @param mapString The serialized map to parse.
     */
    private static Map<String, String> parseMap(String mapString) throws JSONException {
        Map<String, String> map = new HashMap<>();
        JSONArray array = new JSONArray(mapString);

        for (int i = 0 ; i < array.length() ; i++) {
            JSONObject object = array.getJSONObject(i);
            map.put(
                    object.getString(unmask('\0', 0, 3).intern()),
                    object.getString(unmask('\0', 3, 5).intern())
            );
        }

        return map;
    }

    /**
     * Converts this request to be persisted in a database.
     * @return The request represented as a ContentValues.
     * @throws JSONException If the request cannot be serialized.
     */
    public ContentValues toContentValues() throws JSONException {
        ContentValues cv = new ContentValues();
        cv.put(unmask('\u1f11', 8, 6).intern(), method());
        cv.put(unmask('\u6549', 14, 3).intern(), baseUrl);
        cv.put(unmask('\uda06', 17, 5).intern(), toJsonArray(queryParams).toString());
        cv.put(unmask('\0', 22, 7).intern(), toJsonArray(headers).toString());
        cv.put(unmask('\0', 29, 7).intern(), persistent ? 1 : 0);
        return cv;
    }

    /**
     * Reads a request from a database.
     * @param cursor The cursor representing a persisted request.
     * @return True if the request could be read.
     */
    public boolean readFromCursor(Cursor cursor) {
        try {
            long id = cursor.getLong(cursor.getColumnIndex(unmask('\0', 36, 3).intern()));
            String baseUrl = cursor.getString(cursor.getColumnIndex(unmask('\u6549', 14, 3).intern()));
            String queryParams = cursor.getString(cursor.getColumnIndex(unmask('\uda06', 17, 5).intern()));
            String headers = cursor.getString(cursor.getColumnIndex(unmask('\0', 22, 7).intern()));
            int persistent = cursor.getInt(cursor.getColumnIndex(unmask('\0', 29, 7).intern()));
            this.id = id;
            this.baseUrl = baseUrl;
            this.queryParams = parseMap(queryParams);
            this.headers = parseMap(headers);
            this.persistent = persistent == 1;
            return true;
        } catch (JSONException e) {
            logger.warning(unmask('\u50b5', 39, 41).intern());
            return false;
        }
    }

    @Override
    @NonNull
    public String toString() {
        final StringBuffer sb = new StringBuffer(unmask('\0', 80, 12).intern());
        sb.append(unmask('\u6d82', 92, 12).intern()).append(baseUrl).append('\'');
        sb.append(unmask('\ub38e', 104, 11).intern()).append(persistent);
        sb.append(unmask('\0', 115, 15).intern()).append(queryParams);
        sb.append(unmask('\u4744', 130, 11).intern()).append(headers);
        sb.append(unmask('\ued0f', 141, 6).intern()).append(id);
        sb.append('}');
        return sb.toString();
    }

    // Decodes a string stored in keyTable
    private static String unmask(final char key, final int off, final int len) {
        final char[] buf = new char[len];

        for (int i = 0;
             i < len;
             ++i) {
            buf[i] = (char) (keyTable[off + i] ^ i * keySalt ^ key);
        }

        return new String(buf);
    }

    static void initKeys() {
        keyTable = new char[]{};
        keySalt = -5188651547212944110L;
    }

    private static char[] keyTable;

    private static long keySalt;
}
