/*
 * Builds the wrapper's components on a worker thread and releases any thread waiting on its
 * initialization latch. run() first assembles a core component from the context, the wrapper's API
 * and thread modules, its handler and config, and a playback config. It then stores settings
 * created by the host module, builds a service component, registers the wrapper with the API
 * notifier and applies the current API key to the settings. Any Throwable is logged and passed to
 * the error reporter if one is set, and the latch is counted down either way.
 */
package com.fenronor.jedai.core.api;

import android.content.Context;
import android.util.Log;

import com.fenronor.jedai.common.playback.PlaybackConfig;
import com.fenronor.jedai.core.internal.BaseRequest;
import com.fenronor.jedai.core.internal.CoreComponent;
import com.fenronor.jedai.core.internal.ServiceComponent;
import com.fenronor.jedai.core.internal.SessionInfo;
import com.fenronor.jedai.core.internal.TransportationModelExecutor;

/**
 * Initialization task of the wrapper; counts down the wrapper's latch when done
 */
final class InitTask implements Runnable {
    /**
     * Constant combined with each character in decode().
     */
    private static long key = 106853383065052356L;
    private JedAIApiWrapperThreadSafe wrapper;
    private Context context;
    /**
     * Static counters shared by all instances; run() and decode() rewrite them on each pass.
     */
    private static int branchState = 0;
    private static int branchSeed = 1;

    InitTask(JedAIApiWrapperThreadSafe wrapper, Context context) {
        this.wrapper = wrapper;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            TransportationModelExecutor.Builder builder = CoreComponent.builder()
                    .context(context)
                    .module(JedAIApiWrapperThreadSafe.newApiModule(wrapper))
                    .module(JedAIApiWrapperThreadSafe.newThreadModule(wrapper))
                    .handler(JedAIApiWrapperThreadSafe.getHandler(wrapper))
                    .config(JedAIApiWrapperThreadSafe.getConfig(wrapper));
            PlaybackConfig config;
            // A static playback config held by the wrapper takes precedence; without one, a new
            // PlaybackConfig(false) is used.
            if (JedAIApiWrapperThreadSafe.access$100() != null) {
                int n = branchSeed + 69;
                branchState = n % 128;
                config = JedAIApiWrapperThreadSafe.access$100();
            } else {
                config = new PlaybackConfig(false);
            }
            JedAIApiWrapperThreadSafe.setCoreComponent(wrapper, builder.playbackConfig(config).build());
            // wrapper.settings is dereferenced directly further down, so setSettings must come
            // before that apply call.
            JedAIApiWrapperThreadSafe.setSettings(wrapper, JedAIApiWrapperThreadSafe.getHostModule(wrapper).createConfig());
            JedAIApiWrapperThreadSafe.setServiceComponent(wrapper, ServiceComponent
                    .builder()
                    .context(context)
                    .module(JedAIApiWrapperThreadSafe.newApiModule(wrapper))
                    .module(JedAIApiWrapperThreadSafe.getHostModule(wrapper))
                    .build());
            JedAIApiWrapperThreadSafe.getApiNotifier(wrapper).register(wrapper);
            // Applies the current API key to the settings created just above.
            wrapper.settings.apply(JedAIApiWrapperThreadSafe.currentApiKey());
            // Reads a string from the host module's component3 and logs it with the wrapper's
            // logger.
            String logCrashReport = JedAIApiWrapperThreadSafe.getHostModule(wrapper).component3().getString(decode("").intern());
            JedAIApiWrapperThreadSafe.getLogger().info(decode("").intern(), logCrashReport);

            SessionInfo sessionInfo = wrapper.sessionInfo;
            // Copies the session id into the shared SessionInfo and logs it.
            sessionInfo.value = JedAIApiWrapperThreadSafe.getSessionId();
            SessionInfo.LOGGER.info(SessionInfo.decode("").intern(), sessionInfo.value);
            JedAIApiWrapperThreadSafe.getLogger().info(decode("").intern());
        } catch (Throwable t) {
            // The logged message includes the current thread's name and the exception's message.
            Log.e(decode("").intern(), decode("").intern() + Thread.currentThread().getName() + decode("").intern() + t.getMessage());
            // The error reporter may still be null if initialization failed early, so it is
            // checked before use.
            if (JedAIApiWrapperThreadSafe.getErrorReporter(wrapper) != null) {
                JedAIApiWrapperThreadSafe.getErrorReporter(wrapper).reportError(t, BaseRequest.ErrorType.API);
            }
        }
        // Placed outside the try so the latch is released even when initialization fails; threads
        // waiting on it would otherwise block forever.
        JedAIApiWrapperThreadSafe.getInitializedLatch(wrapper).countDown();
        int n = branchState + 109;
        branchSeed = n % 128;
        int n2 = (n % 2 == 0) ? 39 : 22;

        switch (n2) {
            case 39:
                ((InitTask) null).superHashCode();
                return;
            default:
                return;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }

    /**
     * Treats the first character as a seed and builds a string one character shorter than the
     * input, writing the result for input index i to output index i - 1 by XORing the character
     * with i times the seed and with key.
     */
    private static String decode(String s) {
        int n = branchState + 93;
        branchSeed = n % 128;
        if (n % 2 == 0) {
            ((InitTask) null).superHashCode();
        }
        char[] chars = s != null ? s.toCharArray() : null;
        char seed = chars[0];
        char[] cc = new char[chars.length - 1];
        int i = 1;
        while (i < chars.length) {
            int n2 = branchState + 75;
            branchSeed = n2 % 128;
            if (n2 % 2 == 0) {
                cc[i << 0] = (char) (int) ((chars[i] & i % seed) - key);
                i += 37;
            } else {
                cc[i - 1] = (char) (int) (chars[i] ^ i * seed ^ key);
                i++;
            }
        }
        return new String(cc);
    }
}
