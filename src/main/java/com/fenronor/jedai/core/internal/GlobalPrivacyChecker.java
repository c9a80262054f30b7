/*
 * Decides whether global privacy applies by comparing the config's report privacy global value
 * with a decoded constant. The config is read again on every call.
 */
package com.fenronor.jedai.core.internal;

public final class GlobalPrivacyChecker {

    private final SdkConfigLoader configSource;

    public GlobalPrivacyChecker(SdkConfigLoader configSource) {
        super();
        this.configSource = configSource;
    }

    public boolean isGlobalPrivacy() {
        // equals is called on the config value, so that value and every object in the getter chain
        // must be non-null.
        return configSource.getConfig().getFenronorDefaultConfig().getReport().getPrivacy().getGlobal().equals(decodeString("").intern());
    }
    private static long key = 3803102893814040730L;

    // Decodes an obfuscated string constant; the first four characters are a header.
    private static String decodeString(String encoded)
    {
// The chars are permuted with key. Each char after the first four is then XORed with one of those
// four and a position term, and the four are dropped.
final char[]c=null==encoded?null:encoded.toCharArray();final char[]r=CharPermutation.permute(key,c);for(int i=4;i<r.length;++i)r[i]^=r[i%4]^(i-4)*key;return new String(r,4,r.length-4);
    }
}
