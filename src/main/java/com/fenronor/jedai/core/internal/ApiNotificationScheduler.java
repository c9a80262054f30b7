package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.timer.TimerListener;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ApiNotificationScheduler implements TimerListener, ApiNotifier {

    private static final KeyLock LOG_TAG;
    private static final JedAILogger LOGGER;

    private static char[] encodedChars;
    private static long decodeKey;

    static {
        initStringTable();
        LOGGER = JedAILogger.getLogger(ApiNotificationScheduler.class);
        String tagName = decryptString('\u0a27', 462, 5).intern();
        if (KeyLockRegistry.instance == null) {
            KeyLockRegistry.instance = new KeyLockRegistry();
        }
        LOG_TAG = KeyLockRegistry.instance.lockFor(tagName);
    }

    private final Context context;
    private final ApiRegistry apiRegistry;
    private final TimerScheduler timerScheduler;
    private final CountryCodeProvider countryCodeProvider;
    private final MainThreadPoster taskExecutor;
    private int lastCount;
    private List<String> includeCountries = new ArrayList<>();
    private List<String> excludeCountries = new ArrayList<>();

    @Inject
    public ApiNotificationScheduler(ApiRegistry apiRegistry, TimerScheduler timerScheduler,
                                    Context context, CountryCodeProvider countryCodeProvider, MainThreadPoster taskExecutor
    ) {
        this.apiRegistry = apiRegistry;
        this.timerScheduler = timerScheduler;
        this.context = context;
        this.countryCodeProvider = countryCodeProvider;
        this.taskExecutor = taskExecutor;
        lastCount = computeCount();
    }

    @Override
    public final void setIncludedCountries(@NonNull List<String> countryCodesISO3166) {
        if(!excludeCountries.isEmpty()) {
            throw new IllegalArgumentException(decryptString('\ub991', 0, 34).intern());
        }

        this.includeCountries.clear();

        for (String countryCodeISO3166 : countryCodesISO3166) {
            if (countryCodeISO3166.length() == '\u0002') {
                this.includeCountries.add(countryCodeISO3166.toLowerCase(Locale.ENGLISH));
            } else {
                throw new IllegalArgumentException(String.format(Locale.ENGLISH,
                        decryptString('\u9ec7', 259, 55).intern(), countryCodeISO3166));
            }
        }

        LOGGER.info(decryptString('\u6275', 34, 37).intern(), TextUtils.join(decryptString('\ud3eb', 71, 1).intern(), this.includeCountries));
    }

    @Override
    public final void setExcludedCountries(@NonNull List<String> countryCodesISO3166) {
        if(!this.includeCountries.isEmpty()) {
            throw new IllegalArgumentException(decryptString('\u5d96', 72, 34).intern());
        }

        this.excludeCountries.clear();

        for (String countryCodeISO3166 : countryCodesISO3166) {
            if (countryCodeISO3166.length() == '\u0002') {
                this.excludeCountries.add(countryCodeISO3166.toLowerCase(Locale.ENGLISH));
                continue;
            }
            throw new IllegalArgumentException(String.format(Locale.ENGLISH,
                    decryptString('\u9ec7', 259, 55).intern(), countryCodeISO3166));
        }

        LOGGER.info(decryptString('\0', 106, 37).intern(), TextUtils.join(decryptString('\ud3eb', 71, 1).intern(), this.excludeCountries));
    }

    @Override
    public final void start() {
        if (apiRegistry.apis.size() <= 0) {
            throw new IllegalStateException(decryptString('\u26d5', 143, 62).intern());
        }
        pulse();
        timerScheduler.schedule(this, 60000L);
    }

    @Override
    public final void stop() {
        timerScheduler.cancel(this);
    }

    @Override
    public final void register(WeekDataApi weekDataApi) {
        this.apiRegistry.apis.add(weekDataApi);
    }

    @Override
    public final void unregister(WeekDataApi weekDataApi) {
        this.apiRegistry.apis.remove(weekDataApi);
    }

    @Override
    public final int getLastCount() {
        return lastCount;
    }

    @Override
    public void pulse() {
        int newCount = computeCount();
        LOGGER.fine(decryptString('\0', 205, 54).intern(), this.lastCount, newCount);
        int oldCount = this.lastCount;
        for (WeekDataApi api : apiRegistry.apis) {
            taskExecutor.post(new ApiNotifyTask(api, oldCount, newCount), true);
        }

        this.lastCount = newCount;
    }

    private int computeCount() {
        
        if(!includeCountries.isEmpty() && !excludeCountries.isEmpty()) {
            Log.println(Log.ERROR, LOG_TAG.tag, String.format(Locale.ENGLISH, decryptString('\0', 314, 78).intern()));
            throw new IllegalStateException(decryptString('\uf14d', 392, 70).intern());
        }

        String countryCode = countryCodeProvider.getCountryCode(context);

        if (countryCode.isEmpty()) {
            return lastCount;
        }

        countryCode = countryCode.toLowerCase(Locale.ENGLISH);

        if(includeCountries.isEmpty() && excludeCountries.isEmpty()) {
            return 0;
        }

        if(!includeCountries.isEmpty() && includeCountries.contains(countryCode)) {
            return 0;
        }

        if(!excludeCountries.isEmpty() && !excludeCountries.contains(countryCode)) {
            return 0;
        }

        return -1;
    }

    // Decodes a string stored in the shared encoded character table.
    private static String decryptString(char key, int offset, int length) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (encodedChars[offset + i] ^ i * decodeKey ^ key);
        }
        return new String(result);
    }

    static void initStringTable() {
        encodedChars = new char[]{};
        decodeKey = 5021118585292342314L;
    }
}
