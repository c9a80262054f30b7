/*
 * Builds a JedAISDKConfig from a JSON string by starting with a freshly constructed config and
 * overwriting only the fields whose keys appear in the input. Every JSON key is produced at run
 * time by decrypt, which slices a static char table and XOR-combines it with a long key and a
 * per-call char. Sections are walked top-down: a root object holds one nested object, whose own
 * sub-objects fill the metadata, operational database limits and report settings of the config.
 * Absent keys keep the config's built-in values, while a JSON parse or type error, or an
 * IllegalArgumentException, discards the whole result and yields null.
 */
package com.fenronor.jedai.core.internal;

import androidx.annotation.Nullable;

import com.fenronor.jedai.common.config.JedAISDKConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state: parseConfig and decrypt are static, and the two static fields are only
 * read by decrypt, so concurrent calls share nothing mutable here.
 */
public final class SDKConfigParser {

    /**
     * Lets an injection framework supply an instance; nothing is set up, and callers can equally
     * call parseConfig statically.
     */
    @Inject
    public SDKConfigParser() {
    }

    /**
     * Returns a populated config, or null when parsing fails, so callers must handle the null case
     * that the annotation declares.
     */
    @Nullable
    public static JedAISDKConfig parseConfig(final String configuration) {
        // These five keys are decoded once up front because several sections reuse them; intern
        // returns the pooled instance, which does not affect lookups since JSONObject compares
        // keys with equals.
        final String urlKey = decrypt((char) 0x0, 0xb1, 0x3).intern();
        final String activeKey = decrypt((char) 0x0, 0xa3, 0x6).intern();
        final String historicalKey = decrypt((char) 0xf3a8, 0xb4, 0xa).intern();
        final String realtimeKey = decrypt((char) 57212, 0xbe, 0x8).intern();
        final String intervalKey = decrypt((char) 49953, 0xa9, 0x8).intern();

        try {
            // The new config supplies defaults: every opt call below passes the current getter as
            // its fallback, so a missing key writes the existing value back unchanged, e.g. a
            // metadata object without the build key leaves getBuild() as it was.
            JedAISDKConfig config = new JedAISDKConfig();
            // Malformed text throws JSONException here, which jumps to the catch and makes the
            // method return null.
            JSONObject mainConfig = new JSONObject(configuration);
            // Each section is guarded by has before getJSONObject; has only checks presence, so a
            // key that is present but holds a non-object value still throws JSONException and the
            // whole parse returns null, including fields already filled.
            if (mainConfig.has(decrypt((char) 0x964c, 0x0, 0x13).intern())) {
                final JSONObject defaultConfig = mainConfig.getJSONObject(decrypt((char) 0x964c, 0x0, 0x13).intern());
                if (defaultConfig.has(decrypt((char) 0x5d98, 0x13, 0x8).intern())) {
                    final JSONObject metadata = defaultConfig.getJSONObject(decrypt((char) 0x5d98, 0x13, 0x8).intern());
                    // optString returns the fallback only when the key is absent or JSON null; an
                    // empty string in the input replaces the default.
                    config.getFenronorDefaultConfig().getMetadata().setVersion(metadata.optString(decrypt((char) 0x0, 0x1b, 0x7).intern(), config.getFenronorDefaultConfig().getMetadata().getVersion()));
                    // optInt converts numeric strings and truncates doubles, and falls back to the
                    // default when the value cannot be read as a number.
                    config.getFenronorDefaultConfig().getMetadata().setBuild(metadata.optInt(decrypt((char) 0x0, 0x22, 0x5).intern(), config.getFenronorDefaultConfig().getMetadata().getBuild()));
                    config.getFenronorDefaultConfig().getMetadata().setComment(metadata.optString(decrypt((char) 0x0, 0x27, 0x7).intern(), config.getFenronorDefaultConfig().getMetadata().getComment()));
                }

                if (defaultConfig.has(decrypt((char) 0x0, 0x2e, 0xb).intern())) {
                    final JSONObject operational = defaultConfig.getJSONObject(decrypt((char) 0x0, 0x2e, 0xb).intern());
                    // The database limit object sits one level below the operational object, and
                    // only its three named sub-objects are read; other keys are ignored.
                    if (operational.has(decrypt((char) 0x0, 0x39, 0xb).intern())) {
                        final JSONObject dbSizeLimits = operational.getJSONObject(decrypt((char) 0x0, 0x39, 0xb).intern());
                        // The visits, activities and locations limit blocks read the same four
                        // keys (same decrypt arguments at 0x4a, 0x51, 0x58, 0x64), so a key change
                        // must be made in all three blocks.
                        if (dbSizeLimits.has(decrypt((char) 0x6544, 0x44, 0x6).intern())) {
                            final JSONObject visitsLimits = dbSizeLimits.getJSONObject(decrypt((char) 0x6544, 0x44, 0x6).intern());
                            config.getFenronorDefaultConfig().getOperational().getDbSizeLimit().getVisits().setMaxRows(visitsLimits.optInt(decrypt((char) 0xc54f, 0x4a, 0x7).intern(), config.getFenronorDefaultConfig().getOperational().getDbSizeLimit().getVisits().getMaxRows()));
                            config.getFenronorDefaultConfig().getOperational().getDbSizeLimit().getVisits().setMaxTime(visitsLimits.optInt(decrypt((char) 0x4087, 0x51, 0x7).intern(), config.getFenronorDefaultConfig().getOperational().getDbSizeLimit().getVisits().getMaxTime()));
                            config.getFenronorDefaultConfig().getOperational().getDbSizeLimit().getVisits().setRowsToDelete(visitsLimits.optInt(decrypt((char) 0x0, 0x58, 0xc).intern(), config.getFenronorDefaultConfig().getOperational().getDbSizeLimit().getVisits().getRowsToDelete()));
                            config.getFenronorDefaultConfig().getOperational().getDbSizeLimit().getVisits().setTimeToDelete(visitsLimits.optInt(decrypt((char) 0x0, 0x64, 0xc).intern(), config.getFenronorDefaultConfig().getOperational().getDbSizeLimit().getVisits().getTimeToDelete()));
                        }

                        // The key decoded at 0x70 is reused later for the analytic activities
                        // section, and the keys at 0x44 and 0x7a likewise serve both the limit and
                        // the analytic sections.
                        if (dbSizeLimits.has(decrypt((char) 0x0, 0x70, 0xa).intern())) {
                            final JSONObject activitiesLimits = dbSizeLimits.getJSONObject(decrypt((char) 0x0, 0x70, 0xa).intern());
                            config.getFenronorDefaultConfig().getOperational().getDbSizeLimit().getActivities().setMaxRows(activitiesLimits.optInt(decrypt((char) 0xc54f, 0x4a, 0x7).intern(), config.getFenronorDefaultConfig().getOperational().getDbSizeLimit().getActivities().getMaxRows()));
                            config.getFenronorDefaultConfig().getOperational().getDbSizeLimit().getActivities().setMaxTime(activitiesLimits.optInt(decrypt((char) 0x4087, 0x51, 0x7).intern(), config.getFenronorDefaultConfig().getOperational().getDbSizeLimit().getActivities().getMaxTime()));
                            config.getFenronorDefaultConfig().getOperational().getDbSizeLimit().getActivities().setRowsToDelete(activitiesLimits.optInt(decrypt((char) 0x0, 0x58, 0xc).intern(), config.getFenronorDefaultConfig().getOperational().getDbSizeLimit().getActivities().getRowsToDelete()));
                            config.getFenronorDefaultConfig().getOperational().getDbSizeLimit().getActivities().setTimeToDelete(activitiesLimits.optInt(decrypt((char) 0x0, 0x64, 0xc).intern(), config.getFenronorDefaultConfig().getOperational().getDbSizeLimit().getActivities().getTimeToDelete()));
                        }

                        if (dbSizeLimits.has(decrypt((char) 0x0, 0x7a, 0x9).intern())) {
                            final JSONObject locationsLimits = dbSizeLimits.getJSONObject(decrypt((char) 0x0, 0x7a, 0x9).intern());
                            config.getFenronorDefaultConfig().getOperational().getDbSizeLimit().getLocations().setMaxRows(locationsLimits.optInt(decrypt((char) 0xc54f, 0x4a, 0x7).intern(), config.getFenronorDefaultConfig().getOperational().getDbSizeLimit().getLocations().getMaxRows()));
                            config.getFenronorDefaultConfig().getOperational().getDbSizeLimit().getLocations().setMaxTime(locationsLimits.optInt(decrypt((char) 0x4087, 0x51, 0x7).intern(), config.getFenronorDefaultConfig().getOperational().getDbSizeLimit().getLocations().getMaxTime()));
                            config.getFenronorDefaultConfig().getOperational().getDbSizeLimit().getLocations().setRowsToDelete(locationsLimits.optInt(decrypt((char) 0x0, 0x58, 0xc).intern(), config.getFenronorDefaultConfig().getOperational().getDbSizeLimit().getLocations().getRowsToDelete()));
                            config.getFenronorDefaultConfig().getOperational().getDbSizeLimit().getLocations().setTimeToDelete(locationsLimits.optInt(decrypt((char) 0x0, 0x64, 0xc).intern(), config.getFenronorDefaultConfig().getOperational().getDbSizeLimit().getLocations().getTimeToDelete()));
                        }
                    }
                }

                // Everything under this object is written into the config's report branch rather
                // than a branch with a matching name.
                if (defaultConfig.has(decrypt((char) 0xfe38, 0x83, 0x6).intern())) {
                    final JSONObject analytic = defaultConfig.getJSONObject(decrypt((char) 0xfe38, 0x83, 0x6).intern());
                    if (analytic.has(decrypt((char) 0xd595, 0x89, 0x7).intern())) {
                        final JSONObject privacy = analytic.getJSONObject(decrypt((char) 0xd595, 0x89, 0x7).intern());
                        // Both privacy values are plain strings copied as given; no validation of
                        // their content happens here.
                        config.getFenronorDefaultConfig().getReport().getPrivacy().setGlobal(privacy.optString(decrypt((char) 0x2685, 0x90, 0x6).intern(), config.getFenronorDefaultConfig().getReport().getPrivacy().getGlobal()));
                        config.getFenronorDefaultConfig().getReport().getPrivacy().setGDPR(privacy.optString(decrypt((char) 0x2e8a, 0x96, 0x4).intern(), config.getFenronorDefaultConfig().getReport().getPrivacy().getGDPR()));
                    }
                    if (analytic.has(decrypt((char) 0x0, 0x9a, 0x9).intern())) {
                        final JSONObject globalAnalytic = analytic.getJSONObject(decrypt((char) 0x0, 0x9a, 0x9).intern());
                        // optBoolean also accepts the strings true and false in any case; other
                        // values leave the default in place.
                        config.getFenronorDefaultConfig().getReport().getAnalytics().setActive(globalAnalytic.optBoolean(activeKey, config.getFenronorDefaultConfig().getReport().getAnalytics().isActive()));
                        config.getFenronorDefaultConfig().getReport().getAnalytics().setInterval(globalAnalytic.optInt(intervalKey, config.getFenronorDefaultConfig().getReport().getAnalytics().getInterval()));
                        config.getFenronorDefaultConfig().getReport().getAnalytics().setUrl(globalAnalytic.optString(urlKey, config.getFenronorDefaultConfig().getReport().getAnalytics().getUrl()));
                    }
                    if (analytic.has(decrypt((char) 0x6544, 0x44, 0x6).intern())) {
                        final JSONObject visits = analytic.getJSONObject(decrypt((char) 0x6544, 0x44, 0x6).intern());
                        // Historical sub-objects take url, active and interval, while the realtime
                        // sub-objects below read only url and active, so an interval under a
                        // realtime object is ignored.
                        if (visits.has(historicalKey)) {
                            final JSONObject visitsHistorical = visits.getJSONObject(historicalKey);
                            config.getFenronorDefaultConfig().getReport().getVisits().getHistorical().setUrl(visitsHistorical.optString(urlKey, config.getFenronorDefaultConfig().getReport().getVisits().getHistorical().getUrl()));
                            config.getFenronorDefaultConfig().getReport().getVisits().getHistorical().setActive(visitsHistorical.optBoolean(activeKey, config.getFenronorDefaultConfig().getReport().getVisits().getHistorical().isActive()));
                            config.getFenronorDefaultConfig().getReport().getVisits().getHistorical().setInterval(visitsHistorical.optInt(intervalKey, config.getFenronorDefaultConfig().getReport().getVisits().getHistorical().getInterval()));
                        }
                        // Realtime settings are independent of historical ones; either may be
                        // present without the other.
                        if (visits.has(realtimeKey)) {
                            final JSONObject visitsRealtime = visits.getJSONObject(realtimeKey);
                            config.getFenronorDefaultConfig().getReport().getVisits().getRealtime().setUrl(visitsRealtime.optString(urlKey, config.getFenronorDefaultConfig().getReport().getVisits().getRealtime().getUrl()));
                            config.getFenronorDefaultConfig().getReport().getVisits().getRealtime().setActive(visitsRealtime.optBoolean(activeKey, config.getFenronorDefaultConfig().getReport().getVisits().getRealtime().isActive()));
                        }
                    }
                    if (analytic.has(decrypt((char) 0x0, 0x70, 0xa).intern())) {
                        final JSONObject activities = analytic.getJSONObject(decrypt((char) 0x0, 0x70, 0xa).intern());
                        if (activities.has(historicalKey)) {
                            final JSONObject activitiesHistorical = activities.getJSONObject(historicalKey);
                            config.getFenronorDefaultConfig().getReport().getActivities().getHistorical().setUrl(activitiesHistorical.optString(urlKey, config.getFenronorDefaultConfig().getReport().getActivities().getHistorical().getUrl()));
                            config.getFenronorDefaultConfig().getReport().getActivities().getHistorical().setActive(activitiesHistorical.optBoolean(activeKey, config.getFenronorDefaultConfig().getReport().getActivities().getHistorical().isActive()));
                            config.getFenronorDefaultConfig().getReport().getActivities().getHistorical().setInterval(activitiesHistorical.optInt(intervalKey, config.getFenronorDefaultConfig().getReport().getActivities().getHistorical().getInterval()));
                        }
                        if (activities.has(realtimeKey)) {
                            final JSONObject activitiesRealtime = activities.getJSONObject(realtimeKey);
                            config.getFenronorDefaultConfig().getReport().getActivities().getRealtime().setUrl(activitiesRealtime.optString(urlKey, config.getFenronorDefaultConfig().getReport().getActivities().getRealtime().getUrl()));
                            config.getFenronorDefaultConfig().getReport().getActivities().getRealtime().setActive(activitiesRealtime.optBoolean(activeKey, config.getFenronorDefaultConfig().getReport().getActivities().getRealtime().isActive()));
                        }
                    }
                    if (analytic.has(decrypt((char) 0x0, 0x7a, 0x9).intern())) {
                        final JSONObject locations = analytic.getJSONObject(decrypt((char) 0x0, 0x7a, 0x9).intern());
                        if (locations.has(historicalKey)) {
                            final JSONObject locationsHistorical = locations.getJSONObject(historicalKey);
                            config.getFenronorDefaultConfig().getReport().getLocations().getHistorical().setUrl(locationsHistorical.optString(urlKey, config.getFenronorDefaultConfig().getReport().getLocations().getHistorical().getUrl()));
                            config.getFenronorDefaultConfig().getReport().getLocations().getHistorical().setActive(locationsHistorical.optBoolean(activeKey, config.getFenronorDefaultConfig().getReport().getLocations().getHistorical().isActive()));
                            config.getFenronorDefaultConfig().getReport().getLocations().getHistorical().setInterval(locationsHistorical.optInt(intervalKey, config.getFenronorDefaultConfig().getReport().getLocations().getHistorical().getInterval()));
                        }
                        if (locations.has(realtimeKey)) {
                            final JSONObject locationsRealtime = locations.getJSONObject(realtimeKey);
                            config.getFenronorDefaultConfig().getReport().getLocations().getRealtime().setUrl(locationsRealtime.optString(urlKey, config.getFenronorDefaultConfig().getReport().getLocations().getRealtime().getUrl()));
                            config.getFenronorDefaultConfig().getReport().getLocations().getRealtime().setActive(locationsRealtime.optBoolean(activeKey, config.getFenronorDefaultConfig().getReport().getLocations().getRealtime().isActive()));
                        }
                    }
                    // User profile and user schedule read the same three shared keys as the global
                    // analytics block.
                    if (analytic.has(decrypt((char) 0x0, 0xc6, 0xb).intern())) {
                        final JSONObject userProfile = analytic.getJSONObject(decrypt((char) 0x0, 0xc6, 0xb).intern());
                        config.getFenronorDefaultConfig().getReport().getUserProfile().setActive(userProfile.optBoolean(activeKey, config.getFenronorDefaultConfig().getReport().getUserProfile().isActive()));
                        config.getFenronorDefaultConfig().getReport().getUserProfile().setInterval(userProfile.optInt(intervalKey, config.getFenronorDefaultConfig().getReport().getUserProfile().getInterval()));
                        config.getFenronorDefaultConfig().getReport().getUserProfile().setUrl(userProfile.optString(urlKey, config.getFenronorDefaultConfig().getReport().getUserProfile().getUrl()));
                    }
                    if (analytic.has(decrypt((char) 0x64de, 0xd1, 0xc).intern())) {
                        final JSONObject userSchedule = analytic.getJSONObject(decrypt((char) 0x64de, 0xd1, 0xc).intern());
                        config.getFenronorDefaultConfig().getReport().getUserSchedule().setActive(userSchedule.optBoolean(activeKey, config.getFenronorDefaultConfig().getReport().getUserSchedule().isActive()));
                        config.getFenronorDefaultConfig().getReport().getUserSchedule().setInterval(userSchedule.optInt(intervalKey, config.getFenronorDefaultConfig().getReport().getUserSchedule().getInterval()));
                        config.getFenronorDefaultConfig().getReport().getUserSchedule().setUrl(userSchedule.optString(urlKey, config.getFenronorDefaultConfig().getReport().getUserSchedule().getUrl()));
                    }
                    // Microsegments reads active, url and interval, then an optional include map
                    // whose contents replace the config's include map entirely.
                    if (analytic.has(decrypt((char) 0x9651, 0xdd, 0xd).intern())) {
                        final JSONObject microsegments = analytic.getJSONObject(decrypt((char) 0x9651, 0xdd, 0xd).intern());
                        config.getFenronorDefaultConfig().getReport().getMicrosegments().setActive(microsegments.optBoolean(activeKey, config.getFenronorDefaultConfig().getReport().getMicrosegments().isActive()));
                        config.getFenronorDefaultConfig().getReport().getMicrosegments().setUrl(microsegments.optString(urlKey, config.getFenronorDefaultConfig().getReport().getMicrosegments().getUrl()));
                        config.getFenronorDefaultConfig().getReport().getMicrosegments().setInterval(microsegments.optInt(intervalKey, config.getFenronorDefaultConfig().getReport().getMicrosegments().getInterval()));
                        if (microsegments.has(decrypt((char) 0x0, 0xea, 0x7).intern())) {
                            // Each key of the include object names one segment; its value must be
                            // an object, otherwise getJSONObject throws and the whole parse
                            // returns null.
                            final JSONObject include = microsegments.getJSONObject(decrypt((char) 0x0, 0xea, 0x7).intern());
                            final Iterator<String> iterator = include.keys();
                            // A HashMap keeps no key order, and since JSON object keys are unique,
                            // each segment appears at most once.
                            Map<String, JedAISDKConfig.FenronorDefaultConfig.Report.Microsegments.Include.MS> segments = new HashMap<>();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                JSONObject ms = include.getJSONObject(key);
                                // A new MS is built for every key so segments never share a time
                                // frame set.
                                JedAISDKConfig.FenronorDefaultConfig.Report.Microsegments.Include.MS recentSegment = new JedAISDKConfig.FenronorDefaultConfig.Report.Microsegments.Include.MS();
                                // A HashSet drops duplicates, e.g. an array of a, a and b stores
                                // two entries; when the array key is absent the segment still gets
                                // an empty set rather than null.
                                Set<String> strings = new HashSet<>();
                                if (ms.has(decrypt((char) 0xa16c, 0xf1, 0xa).intern())) {
                                    // getJSONArray throws if the value is not an array, which
                                    // again aborts the whole parse.
                                    final JSONArray timeFrame = ms.getJSONArray(decrypt((char) 0xa16c, 0xf1, 0xa).intern());
                                    for (int i = 0; i < timeFrame.length(); i++) {
                                        strings.add(timeFrame.getString(i));
                                    }
                                }
                                recentSegment.setTimeFrames(strings);
                                segments.put(key, recentSegment);
                            }
                            // The map is set even when include is an empty object, which then
                            // clears any default segments.
                            config.getFenronorDefaultConfig().getReport().getMicrosegments().getInclude().setMicrosegments(segments);
                        }
                    }

                    // Only the active flag is read for the crash report section.
                    if (analytic.has(decrypt((char) 0x0, 0xfb, 0xb).intern())) {
                        final JSONObject crashReport = analytic.getJSONObject(decrypt((char) 0x0, 0xfb, 0xb).intern());
                        config.getFenronorDefaultConfig().getReport().getCrashReport().setActive(crashReport.optBoolean(activeKey, config.getFenronorDefaultConfig().getReport().getCrashReport().isActive()));
                    }
                }
            }
            // Reached only when no exception escaped, so every present section was parsed
            // completely.
            return config;
        } catch (JSONException | IllegalArgumentException ignored) {

        }
        // Both caught exception types end here; no partial config is returned.
        return null;
    }

    /**
     * Source table for decrypt; each call reads the range offset to offset + length - 1, which
     * must lie within the table.
     */
    private static char[] encodedChars = new char[]{};
    /**
     * Multiplied by the character index in decrypt; only its low 16 bits affect the result because
     * the outcome is cast to char.
     */
    private static long key = 7892056832869965902L;

    // Decodes a slice of the encoded character table into a string.
    private static String decrypt(char replacement, int offset, int length) {
        // The output has exactly length characters, one per table entry read.
        char[] result = new char[length];
        for (int i = 0; i < length; ++i) {
            // The expression is evaluated as a long and cast to char, keeping the low 16 bits;
            // long overflow in i * key does not change those bits, and at i = 0 the product is
            // zero, so the first character is just the table entry XOR replacement, and a
            // replacement of zero leaves only the table and key terms.
            result[i] = (char) (encodedChars[offset + i] ^ i * key ^ replacement);
        }
        // A new String is built from the decoded array; callers then intern it.
        return new String(result);
    }
}
