/*
 * Parses a config JSON string and writes the parsed config to a file resolved from the loader's
 * context. Only after a successful write does it store the config in the owner's configHolder. It
 * notifies the owner's listeners at the end even when parsing, resolving or writing fails.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.config.JedAISDKConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

final class ConfigSaveTask implements Runnable {

    private ConfigManager owner;
    private String configJson;

    ConfigSaveTask(ConfigManager owner, String configJson) {
        this.owner = owner;
        this.configJson = configJson;
    }

    @Override
    public void run() {
        SdkConfigLoader holder = owner.configHolder;
        JedAISDKConfig config = SDKConfigParser.parseConfig(configJson);
        // A null parse result skips the file step, and holder.config keeps its earlier value.
        if (config != null) {
            File file = InternalFileResolver.resolve(holder.context, SdkConfigLoader.decodeString('\ueea9', 0, 6).intern());
            if (file == null) {
                SdkConfigLoader.LOG.warning(SdkConfigLoader.decodeString('\uaa07', 6, 61).intern());
            } else {
                Writer writer = null;
                try {
                    writer = new FileWriter(file);
                    writer.write(config.toString());
                    // holder.config changes only after write returns, so on an IOException the
                    // in-memory config stays as it was.
                    holder.config = config;
                    SdkConfigLoader.LOG.info(SdkConfigLoader.decodeString('\ubaa8', 67, 22).intern(), holder.config);
                } catch (IOException e) {
                    SdkConfigLoader.LOG.error(e, SdkConfigLoader.decodeString('\u5f0d', 113, 40).intern());
                } finally {
                    // writer stays null if the FileWriter constructor throws, so close is skipped
                    // then.
                    if (writer != null) {
                        try {
                            writer.close();
                        } catch (IOException e) {
                            SdkConfigLoader.LOG.error(e, SdkConfigLoader.decodeString('\u997a', 89, 24).intern());
                        }
                    }
                }
            }
        }

        // Reached on every path, so listeners hear about failed saves too.
        owner.notifyConfigUpdated();
    }

}
