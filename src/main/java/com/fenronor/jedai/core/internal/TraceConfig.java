/*
 * Holds one shared set of tracing settings in public fields, reached through getInstance, which
 * creates the instance on its first call. isActive and isVerboseToken report their flag only when
 * token also equals a fixed value, while the other accessors return their field directly. decode
 * rebuilds strings from a static char table that step() fills while the class loads.
 */
package com.fenronor.jedai.core.internal;

import androidx.annotation.Nullable;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.logging.Level;

public class TraceConfig {
    private static char[] state;

    private static long len;

    private static int ofs;

    private static int idx;

    static {
        ofs = 0;
        idx = 1;
        // This has to run before decode can work, because it installs the table that decode
        // indexes and the multiplier len that decode mixes in.
        step();
        JedAILogger.getLogger(TraceConfig.class);
        int i = idx + 87;
        ofs = i % 128;
        if (i % 2 != 0) {
            int trap = 53 / 0;
        }
    }

    /**
     * The defaults are level FINER, timeout 60, interval 30, all flags false, tag null and token
     * 0, and a token of 0 fails both token checks.
     */
    public Level level = Level.FINER;
    public String tag;
    public boolean active;
    public long token;
    public long timeout = 60;
    public boolean verbose;
    public long interval = 30;
    public boolean enabled;
    public boolean flagB;

    private static TraceConfig instance;

    private TraceConfig() {
    }

    public static TraceConfig getInstance() {
        int step = idx + 23;
        ofs = step % 128;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        // This is lazy creation: the first call builds the instance and every later call returns
        // that same object.
        if (instance == null) {
            instance = new TraceConfig();
        }
        int nextStep = ofs + 57;
        idx = nextStep % 128;
        return instance;
    }

    public final boolean isActive() {
        int step = idx + 59;
        ofs = step % 128;
        if (step % 2 != 0) {
            int trap = 67 / 0;
        }
        if (!active) {
            return false;
        }
        // A token that differs from this fixed value in any bit, including the default 0, makes
        // isActive return false even when active is true.
        if (token != 7469474534568041410L) {
            return false;
        }
        int nextStep = ofs + 123;
        idx = nextStep % 128;
        switch (nextStep % 2 == 0 ? '&' : 14) {
            case '&':
                return true;
            default:
                return true;
        }
    }

    public final boolean isVerboseToken() {
        int step = idx + 3;
        ofs = step % 128;
        // verbose is tested before the token, so a false flag returns early without looking at
        // token.
        if (!verbose) {
            return false;
        }
        int nextStep = ofs + 39;
        idx = nextStep % 128;
        if (token != 7469474534568041410L) {
            return false;
        }
        int lastStep = idx + 107;
        ofs = lastStep % 128;
        switch (lastStep % 2 != 0 ? 1 : 0) {
            default:
                return true;
            case 0:
                return true;
        }
    }

    public final boolean isEnabledFlag() {
        boolean result;
        int step = idx + 85;
        ofs = step % 128;
        switch (step % 2 != 0 ? 'A' : '6') {
            case '6':
                result = enabled;
                break;
            default:
                result = enabled;
                ((TraceConfig) null).superHashCode();
                break;
        }
        int nextStep = idx + 75;
        ofs = nextStep % 128;
        if (nextStep % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return result;
    }

    public final boolean isFlagB() {
        boolean result;
        int step = idx + 29;
        ofs = step % 128;
        switch (step % 2 != 0 ? 0 : 1) {
            default:
                result = flagB;
                break;
            case 0:
                result = flagB;
                int trap = 58 / 0;
                break;
        }
        int nextStep = ofs + 79;
        idx = nextStep % 128;
        return result;
    }

    @Nullable
    public final String getTag() {
        int step = ofs + 125;
        idx = step % 128;
        // The field is returned as it is, so the result is null until some caller assigns a tag.
        String result = tag;
        int nextStep = ofs + 57;
        idx = nextStep % 128;
        switch (nextStep % 2 == 0 ? '`' : 'a') {
            case '`':
                ((TraceConfig) null).superHashCode();
                break;
        }
        return result;
    }

    // XORs the characters of the string table with the position-scaled key and the given char.
    public static String decode(char key, int offset, int length) {
        int step = idx + 1;
        ofs = step % 128;
        char[] res = new char[length];
        int pos = 0;
        while (pos < length) {
            // pos * len is a long, so the XOR runs in 64 bits and the casts keep only the low 16.
            // At pos 0 the product is zero, so the first char is simply state[offset] ^ key. state
            // must hold at least offset + length chars, or this indexing throws.
            res[pos] = (char) (int) (state[offset + pos] ^ pos * len ^ key);
            pos++;
            int nextStep = idx + 93;
            ofs = nextStep % 128;
        }
        String next = new String(res);
        int lastStep = ofs + 81;
        idx = lastStep % 128;
        return (lastStep % 2 == 0 ? '.' : 25) != '.' ? next : next;
    }

    static void step() {
        state = new char[]{};
        len = 2178939874165527782L;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
