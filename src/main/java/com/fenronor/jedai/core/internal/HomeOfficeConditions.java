/*
 * Holds a Context and cluster data for injection, plus two public condition slots. Its static
 * decoder runs each pair of chars through TeaCipher.decryptBlock with the four class keys.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import javax.inject.Inject;

public final class HomeOfficeConditions {

    public HomeOfficeClusterCalculator.ClusterData clusterData;

    public final Context context;
    public ClusterCondition primaryCondition;
    public ClusterCondition secondaryCondition;

    @Inject
    public HomeOfficeConditions(Context context, HomeOfficeClusterCalculator.ClusterData clusterData) {
        this.context = context;
        this.clusterData = clusterData;
    }

    // Decodes the string in character pairs; the first decoded character holds the result length.
    public static String decode(String str) {
        // The input length must be even, because each step reads data[i+1]. For a six-char input
        // whose first decoded char is 3, the result is decoded chars 1 to 3.
        char[] data = str.toCharArray();
        char[] tmp = new char[data.length];
        char[] ch = new char[2];
        for (int i = 0; i < data.length; i+=2) {
            ch[0] = data[i];
            ch[1] = data[i+1];
            TeaCipher.decryptBlock(ch, key1, key2, key3, key4);
            tmp[i] = ch[0];
            tmp[i+1] = ch[1];
        }
        return new String(tmp, 1, tmp[0]);
    }

    private static char key4 = '\u9295';

    private static char key2 = '\ua974';

    private static char key3 = '\u654f';

    private static char key1 = '\ubfdb';

}
