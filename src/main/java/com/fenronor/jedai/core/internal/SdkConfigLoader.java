/*
 * Singleton ConfigProvider that reads the SDK config once, when it is built. loadConfig finds the
 * config file through InternalFileResolver, reads it to a string, and parses it with
 * SDKConfigParser. If parsing yields null or reading throws, it stores a default JedAISDKConfig.
 * If no file is resolved or the file does not exist, it returns early and leaves config as it was.
 * In that case getConfig lazily puts a default in place, so callers never receive null.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.JedAILogLevel;
import com.fenronor.jedai.common.config.JedAISDKConfig;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SdkConfigLoader implements ConfigProvider {
    public static final JedAILogger LOG = JedAILogger.getLogger(SdkConfigLoader.class);

    public final Context context;
    /**
     * The config currently used by sdk
     */
    public JedAISDKConfig config;


    @Inject
    public SdkConfigLoader(Context context, InternalFileResolver configStore, SDKConfigParser parser) {
        this.context = context;

        // Runs during construction, so the config is read before anything injected with this
        // loader can use it.
        loadConfig();
    }

    @Override
    @NonNull
    public final JedAISDKConfig getConfig() {
        if (config == null) {
            config = new JedAISDKConfig();
        }
        return config;
    }

    /**
     * Loads the config from its file, falling back to a default config when the file can't be read.
     */
    public final void loadConfig() {
        // A null result from resolve and a missing file take separate early exits below.
        File configSource = InternalFileResolver.resolve(context, decodeString('\ueea9', 0, 6).intern());
        if (configSource == null) {
            LOG.warning(decodeString('\0', 153, 75).intern());
            return;
        }
        if (!configSource.exists()) {
            LOG.info(decodeString('\u08e3', 228, 32)
                    .intern());
            return;
        }
        FileInputStream fileInputStream = null;
        try {
            //load the config json
            config = SDKConfigParser.parseConfig(com.fenronor.jedai.core.common.FileUtils.fileToString(fileInputStream = new FileInputStream(configSource)));
            if (config == null) {
                LOG.error(decodeString('\0',
                        260, 41).intern());
                config = new JedAISDKConfig();
            }
            if (tagHolder.isLoggable(JedAILogLevel.INFO)) {
                Log.println(4, tagHolder.tag, String.format(Locale.ENGLISH, decodeString('\0', 301, 32).intern(), config));
            }
            // Skips the default-config fallback at the end of the method, but the finally block
            // still runs and closes the stream.
            return;
        } catch (FileNotFoundException error) {
            LOG.error(error,
                    decodeString('\u9486', 359, 31).intern());
        } catch (IOException error) {
            LOG.error(error,
                    decodeString('\0', 390, 25).intern());
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException error) {
                    LOG.error(error,
                            decodeString('\0', 333, 26).intern());
                }
            }
        }
        // reading failed: fall back to the default config
        if (tagHolder.isLoggable(JedAILogLevel.INFO)) {
            Log.println(4, tagHolder.tag, String.format(Locale.ENGLISH, decodeString('\0', 415, 48).intern(), new Object[0]));
        }
        config = new JedAISDKConfig();
    }

    private static long keyLong = 6354320821292079440L;
    private static char[] keyChars = new char[]{};

    /**
     * Builds each char by XORing keyChars[offset + i] with i * keyLong and with seed, then
     * narrowing the result to 16 bits. offset + length must not exceed keyChars.length.
     */
    public static String decodeString(char seed, int offset, int length) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++)
            chars[i] = (char) (keyChars[offset + i] ^ i * keyLong ^ seed);
        return new String(chars);
    }

    /**
     * Checked before each direct Log.println call at priority 4 (Android's INFO level) so the
     * message is only formatted when INFO logging is enabled.
     */
    private static final KeyLock tagHolder;

    static {
        // Creates the shared registry on first use, so the lock can be fetched when this class is
        // initialized.
        if (KeyLockRegistry.instance == null) {
            KeyLockRegistry.instance = new KeyLockRegistry();
        }
        tagHolder = KeyLockRegistry.instance.lockFor(SdkConfigLoader.class.getSimpleName());
    }
}
