package com.fenronor.jedai.core.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;

import com.fenronor.jedai.common.timer.TimerListener;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.google.android.gms.tasks.Tasks;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class JedAIClusterListener extends LocationSource2 {
    @SuppressLint("MissingPermission")
    private TimerListener timerListener = new TimerListener() {
        // Encoded character table and key used by decode()
        private static char[] encodedChars = new char[]{};
        private static long xorKey = 2665844513584004629L;

        @Override
        public void pulse() {
            try {
                Location location = Tasks.await(locationClient.getLastLocation());
                if (location != null) {
                    passiveSource.getLocationListener().onLocationChanged(location);
                } else {
                    logger.warning(decode('\uaff8', 0, 64).intern());
                }
            } catch (Throwable e) {
                logger.error(e, decode('\0', 64, 37).intern());
            }
        }

        // XOR-decodes length chars of the encoded table, starting at offset
        private static String decode(char key, int offset, int length) {
            char[] chars = new char[length];
            for (int i = 0; i < length; i++) {
                chars[i] = (char) (encodedChars[offset + i] ^ i * xorKey ^ key);
            }
            return new String(chars);
        }
    };
    private final PassiveSource passiveSource;
    private final TimerScheduler timerScheduler;
    private static final JedAILogger logger = JedAILogger.getLogger(JedAIClusterListener.class);
    static {
        JedAIClusterListener.initCipherTables();
    }
    private static char[] cipherChars;
    private static char cipherKey;

    @Inject
    public JedAIClusterListener(Context context, HomeOfficeClusterCalculator.ClusterData clusterData, PassiveSource passiveSource, TimerScheduler timerScheduler) {
        super(context, clusterData);
        this.timerScheduler = timerScheduler;
        this.passiveSource = passiveSource;
    }


    @Override
    public boolean start(Matcher config) {
        if (!super.start(config)) {
            return false;
        }
        if (!(config instanceof TimedValue)) {
            throw new IllegalStateException(decrypt(26, "", (byte) 54).intern());
        }
        return onEvent((TimedValue) config);
    }


    private boolean onEvent(TimedValue config) {
        long interval = config.timestamp > 0 ? config.timestamp : 60 * 1000;
        timerScheduler.schedule(timerListener, interval);
        return true;
    }




        private static void initCipherTables() {
                    JedAIClusterListener.cipherChars =
                            new char[]{
                            };
            JedAIClusterListener.cipherKey = 0x5;
        }


        // Decodes an obfuscated string by digraph substitution over the cipher table
        private static String decrypt(int orig, String value, byte b) {
            char[] chars;
            if (value != null) {
                chars = value.toCharArray();
            } else {
                chars = null;
            }
            char[] dec = chars;
            int len = orig;
            byte key = b;
            char[] c1 = JedAIClusterListener.cipherChars;
            int rlen = len;
            char cc1 = JedAIClusterListener.cipherKey;
            char[] message = dec;
            char[] cc = c1;
            char coded = cc1;
            byte codedRemainder = key;
            char[] decoded = new char[rlen];
            int end = rlen;
            if (end % 2 != 0) {
                end--;
                decoded[end] = (char) (message[end] - codedRemainder);
            }
            if (end > 1) {
                for (int i = 0; i < end; i += 2) {
                    char c1m = message[i];
                    char c2m = message[i + 1];
                    if (c1m == c2m) {
                        decoded[i] = (char) (c1m - codedRemainder);
                        decoded[i + 1] = (char) (c2m - codedRemainder);
                    } else {
                        int i1 = CipherGrid.row(c1m, coded);
                        int j1 = CipherGrid.column(c1m, coded);
                        int i2 = CipherGrid.row(c2m, coded);
                        int j2 = CipherGrid.column(c2m, coded);
                        if (j1 == j2) {
                            i1 = CipherGrid.shift(i1, coded);
                            i2 = CipherGrid.shift(i2, coded);
                        } else if (i1 == i2) {
                            j1 = CipherGrid.shift(j1, coded);
                            j2 = CipherGrid.shift(j2, coded);
                        } else {
                            int t = j1;
                            j1 = j2;
                            j2 = t;
                        }
                        i1 = CipherGrid.index(i1, j1, coded);
                        i2 = CipherGrid.index(i2, j2, coded);
                        decoded[i] = cc[i1];
                        decoded[i + 1] = cc[i2];
                    }
                }
            }
            return new String(decoded);
        }


        @Override
        public boolean stop() {
            if (!super.stop()) {
                return false;
            }
            timerScheduler.cancel(timerListener);
            return true;
        }


        @Override
        public String getName() {
            return decrypt(22, "", (byte) 56).intern();
        }

}
