package com.fenronor.jedai.core.internal;

import android.util.Log;

import androidx.annotation.Nullable;

import com.fenronor.jedai.common.JedAILogLevel;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.network.INetworkFactory;
import com.fenronor.jedai.core.network.Response;
import com.fenronor.jedai.core.reporter.Report;

import java.util.Locale;
import java.util.concurrent.Future;

import javax.inject.Inject;

public class ReportSender {

    private static final JedAILogger logger;
    private static final KeyLock logWriter;

    private final SignatureVerifier signatureVerifier;
    private final INetworkFactory networkFactory;
    private final ReportGenerator reportGenerator;

    private static char[] table;
    private static int key;
    private static boolean useCharArray;
    private static boolean useBytes;

    static {
        initTable();
        logger = JedAILogger.getLogger(ReportSender.class);
        String tag = ReportSender.class.getSimpleName();
        if (KeyLockRegistry.instance == null) {
            KeyLockRegistry.instance = new KeyLockRegistry();
        }
        logWriter = KeyLockRegistry.instance.lockFor(tag);
    }

    @Inject
    public ReportSender(SignatureVerifier signatureVerifier, INetworkFactory networkFactory, ReportGenerator
        reportGenerator) {
        this.signatureVerifier = signatureVerifier;
        this.networkFactory = networkFactory;
        this.reportGenerator = reportGenerator;
    }

    @Nullable
    public final String fetchPayload() {
        logger.info(decryptString(null, null, 127, "").intern());

        Report report = reportGenerator.generate();
        if (report == null) {
            logger.error(decryptString(null, null, 127, "").intern());
            return null;
        }

        Future<Response> requestFuture = networkFactory.createCall(report.createRequest()).execute();

        String payload = null;
        String signature = null;
        try {
            Response response = requestFuture.get();
            payload = response.getPayload();
            signature = response.signature;
            boolean isDebug = AppConfig.getInstance().isDebug();
            int responseCode = response.getResponseCode();

            if (responseCode >= 400) {
                String formattedMsg = ErrorMessageFormatter.formatErrorMessage(responseCode, response.errorBody);
                boolean isClientError = responseCode < 500;
                if (isDebug && isClientError) {
                    throw new RuntimeException(formattedMsg);
                } else {
                    Log.println(Log.ERROR, logWriter.tag, String.format(Locale.ENGLISH,
                            decryptString(null, null, 127, "").intern(), formattedMsg));
                }
            }

        } catch (Exception e) {
            logger.error(e, decryptString(null, null, 127, "").intern());
            Log.println(Log.ERROR, logWriter.tag, String.format(Locale.ENGLISH,
                    decryptString(null, null, 127, "").intern(), e.getMessage()));
            return null;
        }

        if (!signatureVerifier.verify(payload, signature)) {
            logger.error(decryptString(null, null, 127, "").intern(), payload, signature);
            return null;
        }

        String infoFormat = decryptString(null, null, 127, "").intern();
        if (logWriter.isLoggable(JedAILogLevel.INFO))
            Log.println(Log.INFO, logWriter.tag, String.format(Locale.ENGLISH, infoFormat, payload));
        return payload;
    }

    // Decodes text by walking the given codes backwards and mapping each one through the lookup table.
    private static String decryptString(int[] codes, String encodedChars, int offset, String encodedBytes) {
        try {
            byte[] rawBytes = encodedBytes != null ? encodedBytes.getBytes("") : null;
            char[] chars = encodedChars != null ? encodedChars.toCharArray() : null;

            if (useBytes) {
                int length = rawBytes.length;
                char[] resultChars = new char[length];
                for (int i = 0; i < length; i++) {
                    resultChars[i] = (char) (table[rawBytes[length - 1 - i] + offset] - key);
                }
                return new String(resultChars);
            }

            if (useCharArray) {
                int length = chars.length;
                char[] resultChars = new char[length];
                for (int i = 0; i < length; i++) {
                    resultChars[i] = (char) (table[chars[length - 1 - i] - offset] - key);
                }
                return new String(resultChars);
            }

            int length = codes.length;
            char[] resultChars = new char[length];
            for (int i = 0; i < length; i++) {
                resultChars[i] = (char) (table[codes[length - 1 - i] - offset] - key);
            }
            return new String(resultChars);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    static void initTable() {
        key = 196;
        useCharArray = true;
        useBytes = true;
        table = new char[]{};
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
