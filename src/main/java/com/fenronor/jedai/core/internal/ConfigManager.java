/*
 * Manages the SDK's remote and local configuration and tells registered listeners when either
 * changes. loadConfig picks a source: a settings path matching a decoded constant (nothing
 * loaded), an override from the API wrapper, or the path provider's string. It hands the chosen
 * JSON to a ConfigSaveTask on the scheduler, and that task parses it, stores it in configHolder
 * and notifies listeners. Each local-config setter replaces its value and then calls
 * notifyConfigUpdated. getActiveMicrosegmentTypes merges types named in the remote config with
 * groups and types set locally.
 */
package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.config.JedAISDKConfig;
import com.fenronor.jedai.common.config.JedAISDKLocalConfig;
import com.fenronor.jedai.common.stats.MicrosegmentGroup;
import com.fenronor.jedai.common.stats.Stats;
import com.fenronor.jedai.core.config.ConfigListener;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ConfigManager implements ConfigApi {
    /**
     * decode reads its input from this table and key, so initDecoder must have run before any
     * decode call; the static block below guarantees that.
     */
    private static char[] encodedChars;
    private static long decodeKey;

    static {
        initDecoder();
    }

    private static final JedAILogger LOGGER = JedAILogger.getLogger(ConfigManager.class);
    private final PathProvider pathProvider;
    private final ResultListener resultListener;
    final SdkConfigLoader configHolder;
    private final LocalConfigHolder localConfigHolder;
    private final MainThreadPoster scheduler;
    private final JedAIWeekData listeners;
    private final SettingsHolder settings;

    @Inject
    public ConfigManager(PathProvider pathProvider,
                         ResultListener resultListener,
                         SdkConfigLoader configHolder,
                         LocalConfigHolder localConfigHolder,
                         MainThreadPoster scheduler,
                         JedAIWeekData listeners,
                         SettingsHolder settings) {
        this.pathProvider = pathProvider;
        this.resultListener = resultListener;
        this.configHolder = configHolder;
        this.localConfigHolder = localConfigHolder;
        this.scheduler = scheduler;
        this.listeners = listeners;
        this.settings = settings;
    }

    /**
     * Loads the config from the API wrapper or from the configured source and saves it in the background.
     *
     * @return false only if no config source is available
     */
    @Override
    public final boolean loadConfig() {
        // When settings.configPath equals this decoded constant, the method returns true without
        // posting a task, so no listener is notified from this call.
        if (decode('\ud2a2', 12, 13).intern().equals(settings.configPath)) {
            LOGGER.info(decode('\0', 25, 36).intern());
            return true;
        }

        // An override from the API wrapper wins over pathProvider; its toString form is the JSON
        // handed to the save task.
        if (com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe.getConfigOverride() != null) {
            LOGGER.info(decode('\0', 61, 50).intern());
            String config = com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe.getConfigOverride().toString();
            // The save runs later on the scheduler, so true is returned before the config is
            // parsed, written or stored.
            scheduler.post(new ConfigSaveTask(this, config), false);
            return true;
        }

        String configJson = pathProvider.getPath();
        // A null path is the only case that returns false; an empty string is logged and returns
        // true further down.
        if (configJson == null) {
            LOGGER.warning(decode('\0', 111, 36).intern());
            return false;
        }

        if (!"".equals(configJson)) {
            // A second decoded constant is handled like the empty string: logged, no task posted,
            // result true.
            if (decode('\u9498', 147, 2).intern().equals(configJson)) {
                LOGGER.info(decode('\u1378', 149, 34).intern());
                return true;
            }
            LOGGER.info(decode('\u8707', 183, 25).intern(), configJson);

            scheduler.post(new ConfigSaveTask(this, configJson), false);
            return true;
        } else {
            LOGGER.info(decode('\u1378', 149, 34).intern());
            return true;
        }
    }

    @Override
    public final void loadConfigAsync() {
        // The boolean from loadConfig is discarded here, so callers of the async variant cannot
        // tell that no source was found.
        BackgroundExecutor.execute(this::loadConfig);
    }

    @Override
    @NonNull
    public final JedAISDKConfig getConfig() {
        SdkConfigLoader holder = configHolder;
        // Lazily creating an empty config keeps the @NonNull contract even before any
        // ConfigSaveTask has stored one.
        if (holder.config == null) {
            holder.config = new JedAISDKConfig();
        }
        return holder.config;
    }

    @Override
    @NonNull
    public final JedAISDKLocalConfig getLocalConfig() {
        return localConfigHolder.config;
    }

    @Override
    public final void schedulePeriodicUpdate() {
        // Loads the stored config into configHolder first, so the log line below shows the loaded
        // values rather than a lazily created empty config.
        configHolder.loadConfig();
        LOGGER.info(decode('\ua0c2', 208, 99).intern(), getConfig(), getLocalConfig());

        // Runs every 6 hours
        RetryEntry.Builder builder = new RetryEntry.Builder(decode('\u0172', 0, 12).intern());
        // 6 * 60 * 60 * 1000 = 21,600,000 ms between runs.
        builder.intervalMillis = 6 * 60 * 60 * 1000L;
        builder.repeating = true;
        builder.requiresNetwork = false;
        builder.persisted = true;
        builder.replaceCurrent = true;
        resultListener.schedule(builder.build());
    }

    @Override
    public final void notifyConfigUpdated() {
        LOGGER.info(decode('\u0537', 307, 70).intern(), getConfig(), getLocalConfig());

        // Listeners run synchronously on the calling thread, in the iteration order of
        // listeners.listeners.
        for (ConfigListener listener : listeners.listeners) {
            listener.onConfigUpdated();
        }
    }

    @Override
    public final void addConfigListener(ConfigListener listener) {
        listeners.listeners.add(listener);
    }

    @Override
    public final void removeConfigListener(ConfigListener listener) {
        listeners.listeners.remove(listener);
    }

    @Override
    public final void setActiveMicrosegmentGroups(Collection<MicrosegmentGroup> microsegmentGroups) {
        // Wrapping in a new HashSet drops duplicates and detaches the stored set from the caller's
        // collection; the same holds for the other collection setters.
        getLocalConfig().setActiveMicrosegmentGroups(new HashSet<>(microsegmentGroups));
        notifyConfigUpdated();
    }

    @Override
    public final void setActiveMicrosegments(Collection<Stats.Type> microsegments) {
        getLocalConfig().setActiveMicrosegmentsConsumer1(new HashSet<>(microsegments));
        notifyConfigUpdated();
    }

    @Override
    public final void setActiveProfiles(Collection<String> profiles) {
        getLocalConfig().setActiveProfiles(new HashSet<>(profiles));
        notifyConfigUpdated();
    }

    @Override
    public final void setReportUsageUrl(String reportUsageUrl) {
        getLocalConfig().setReportUsageUrl(reportUsageUrl);
        notifyConfigUpdated();
    }

    @Override
    public final Collection<Stats.Type> getActiveMicrosegmentTypes() {
        // A HashSet lets types reached through several groups or entries merge without duplicates.
        Collection<Stats.Type> activeTypes = new HashSet<>();
        // Each key of the include map is tried first as a group name, adding all of that group's
        // types, then as a single type name; a key matching neither is skipped.
        for (String microSegmentGroup : getConfig().getFenronorDefaultConfig().getReport().getMicrosegments().getInclude().getMicrosegments().keySet()) {
            MicrosegmentGroup group;
            try {
                group = MicrosegmentGroup.getByName(microSegmentGroup);
            } catch (IllegalStateException ex) {
                group = null;
            }
            if (group == null) {
                Stats.Type microSegmentType = Stats.Type.getByName(microSegmentGroup);
                if (microSegmentType != null) {
                    activeTypes.add(microSegmentType);
                }
            } else {
                activeTypes.addAll(group.getMicrosegmentTypes());
            }
        }

        Collection<MicrosegmentGroup> activeMicrosegmentGroups = getLocalConfig().getActiveMicrosegmentGroups();
        // A null local collection counts as empty rather than failing.
        if (activeMicrosegmentGroups == null) {
            activeMicrosegmentGroups = Collections.emptyList();
        }
        for (MicrosegmentGroup microSegmentGroup : activeMicrosegmentGroups) {
            activeTypes.addAll(microSegmentGroup.getMicrosegmentTypes());
        }

        Collection<Stats.Type> activeMicrosegments = getLocalConfig().getActiveMicrosegmentsConsumer1();
        if (activeMicrosegments == null) {
            activeMicrosegments = Collections.emptyList();
        }
        activeTypes.addAll(activeMicrosegments);

        return activeTypes;
    }

    @Override
    public final String getReportUsageUrl() {
        return getLocalConfig().getReportUsageUrl();
    }

    // Decodes a string from the encoded character table.
    private static String decode(char key, int offset, int length) {
        // Each output char is encodedChars[offset + i] XORed with i * decodeKey (computed as a
        // long) and with key, then cut to 16 bits by the cast; at i = 0 it reduces to
        // encodedChars[offset] ^ key. offset + length must stay within the table.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (encodedChars[offset + i] ^ i * decodeKey ^ key);
        }
        return new String(chars);
    }

    /**
     * Calling this again resets the table and key.
     */
    static void initDecoder() {
        encodedChars = new char[]{};
        decodeKey = 5951325039020102264L;
    }
}
