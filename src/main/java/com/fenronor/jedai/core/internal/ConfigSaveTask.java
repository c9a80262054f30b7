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
        ConfigHolder holder = owner.configHolder;
        JedAISDKConfig config = ConfigParser.parse(configJson);
        if (config != null) {
            File file = FileHelper.getFile(holder.context, ConfigHolder.decode('\ueea9', 0, 6).intern());
            if (file == null) {
                ConfigHolder.LOGGER.warning(ConfigHolder.decode('\uaa07', 6, 61).intern());
            } else {
                Writer writer = null;
                try {
                    writer = new FileWriter(file);
                    writer.write(config.toString());
                    holder.config = config;
                    ConfigHolder.LOGGER.info(ConfigHolder.decode('\ubaa8', 67, 22).intern(), holder.config);
                } catch (IOException e) {
                    ConfigHolder.LOGGER.error(e, ConfigHolder.decode('\u5f0d', 113, 40).intern());
                } finally {
                    if (writer != null) {
                        try {
                            writer.close();
                        } catch (IOException e) {
                            ConfigHolder.LOGGER.error(e, ConfigHolder.decode('\u997a', 89, 24).intern());
                        }
                    }
                }
            }
        }

        owner.notifyConfigUpdated();
    }

}
