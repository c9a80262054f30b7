package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.poi.Point;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FeatureCollection extends JsonEntity {

    @Nullable
    String type;

    @Nullable
    public List<Feature> features;

    @NonNull
    @Override
    public final Object toJson() throws JSONException {
        JSONArray jsonArray = null;
        if (features != null) {

            if (features.size() > 0) {
                jsonArray = new JSONArray();
                for (Feature feature : features) {
                    jsonArray.put(feature.toJson());
                }
            }
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put(decrypt('\ud112', "", 0, "", "").intern(), type);
        jsonObject.put(decrypt('\u0000', "", 0, "", "").intern(), jsonArray);
        return jsonObject;

    }

    @NonNull
    @Override
    public final String toString() {
        return
                decrypt('\u4a21', "", 1701660886, "", "").intern() + type + '\'' +
                        decrypt('\u0000', "", 0, "", "").intern() + features
                        + '}';
    }

    private static int intKey = 1806714096;
    private static long longKey = 0;
    private static char charKey = '\u0000';

    // Decodes an obfuscated string constant.
    private static String decrypt(char c, String str, int i, String str3, String str4) {
        char[] charArray = (str4 == null ? 'K' : 'f') != 'K' ? str4.toCharArray() : null;
        char[] charArray2 = str3 != null ? str3.toCharArray() : null;
        char[] charArray3 = str != null ? str.toCharArray() : null;
        char c2 = c;
        int i2 = i;
        char[] charArray4 = charArray2;
        char[] charArray5 = charArray;
        char[] charArray6 = charArray3;
        char[] cArr = charArray6.clone();
        char[] cArr2 = charArray5.clone();
        cArr[0] = (char) (cArr[0] ^ c2);
        cArr2[2] = (char) (((char) i2) + cArr2[2]);
        char[] cArr3 = new char[charArray4.length];
        int length = charArray4.length;
        int i3 = 0;
        while (i3 < length) {
            CharMixer.mix(cArr, cArr2, i3);
            cArr3[i3] = (char) (charArray4[i3] ^ cArr[(i3 + 3) % 4] ^ longKey ^ intKey ^ charKey);
            i3++;
        }
        return new String(cArr3);
    }

    public static final class Feature extends JsonEntity {

        @Nullable
        String type;

        @Nullable
        public Geometry geometry;

        @Nullable
        public Properties properties;

        @NonNull
        @Override
        protected final Object toJson() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(decrypt("").intern(), type);
            jsonObject.put(decrypt("").intern(), properties == null ? null : properties.toJson());
            jsonObject.put(decrypt("").intern(), geometry == null ? null : geometry.toJson());
            return jsonObject;
        }

        @NonNull
        @Override
        public final String toString() {
            return
                    decrypt("").intern() + type + '\'' +
                            decrypt("").intern() + properties +
                            decrypt("").intern() + geometry
                            + '}';
        }

        private static long longKey = -467752637760382702L;

        // Decodes an obfuscated string constant; the first four decoded characters are dropped.
        private static String decrypt(String str) {
            String str2 = str;
            char[] charArray = (str2 != null ? '=' : 'N') != 'N' ? str2.toCharArray() : null;
            char[] HandleErrorCommandException = PowerSetMath.Mean(longKey, charArray);
            for (int length = '\u0004'; length < HandleErrorCommandException.length; length++) {
                HandleErrorCommandException[length] = (char) (HandleErrorCommandException[length] ^ HandleErrorCommandException[length % 4] ^ (((long) (length - 4)) * longKey));
            }
            return new String(HandleErrorCommandException, '\u0004', HandleErrorCommandException.length - 4);
        }

        public static final class Geometry extends JsonEntity {

            @Nullable
            public List<Point> coordinates;

            @Nullable
            public String type;

            @NonNull
            @Override
            protected final Object toJson() throws JSONException {
                JSONArray jsonArray = null;
                if (coordinates != null) {
                    if (coordinates.size() > 0) {
                        jsonArray = new JSONArray();
                        if ((byte) (decrypt('\u0005', "", (byte) 4).intern().equalsIgnoreCase(type) ? 1 : 10) != 10) {
                            Point point = coordinates.get(0);
                            jsonArray.put(point.getLongitude());
                            jsonArray.put(point.getLatitude());
                        } else if ((decrypt('\u0007', "", (byte) 103).intern().equalsIgnoreCase(type) ? '\'' : 'G') != 'G') {
                            JSONArray jsonArray2 = new JSONArray();
                            Iterator<Point> it = coordinates.iterator();
                            while (it.hasNext()) {
                                Point next = it.next();
                                JSONArray jsonArray3 = new JSONArray();
                                jsonArray3.put(next.getLongitude());
                                jsonArray3.put(next.getLatitude());
                                jsonArray2.put(jsonArray3);
                            }
                            jsonArray.put(jsonArray2);
                        } else {
                            throw new JSONException(new StringBuilder().append(decrypt('\u0017', "", (byte) 99).intern()).append(type).toString());
                        }
                    }
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(decrypt((char) 4, "", (byte) 46).intern(), type);
                jsonObject.put(decrypt((char) 11, "", (byte) 16).intern(), jsonArray);
                return jsonObject;
            }

            @NonNull
            @Override
            public final String toString() {
                return
                        decrypt('\u0010', "", (byte) 7).intern() + type + '\'' +
                                decrypt('\u000f', "", (byte) 123).intern() + coordinates
                                + '}';
            }

            private static char mixChar = 6;
            private static char[] keyChars = new char[]{};

            // Decodes an obfuscated string constant two characters at a time: equal pairs are
            // shifted by the key byte, other pairs are substituted through the key grid.
            private static String decrypt(int mixValue, String keyString, byte keyValue) {
                String sourceString = keyString;
                char[] sourceChars = (int) (sourceString != null ? (char) 1 : (char) 0) != 0 ? sourceString.toCharArray() : null;
                char[] sourceCharArray = sourceChars;
                byte keyByte = keyValue;
                int lengthValue = mixValue;
                char[] charArray = keyChars;
                int keyLength = lengthValue;
                char charKey = mixChar;
                byte keyVal = keyByte;
                char[] textChars = sourceCharArray;
                char[] restoredChars = new char[keyLength];
                if (keyLength % 2 != 0) {
                    keyLength--;
                    restoredChars[keyLength] = (char) (textChars[keyLength] - keyVal);
                }
                int idx = 0;
                if (keyLength > 1) {
                    while (true) {
                        int next = idx;
                        if (next >= keyLength) {
                            break;
                        }

                        char leftChar = textChars[next];
                        char rightChar = textChars[next + 1];
                        if (leftChar != rightChar) {
                            int l1 = IntMath.rowOf(leftChar, charKey);
                            int r1 = IntMath.columnOf(leftChar, charKey);
                            int l2 = IntMath.rowOf(rightChar, charKey);
                            int r2 = IntMath.columnOf(rightChar, charKey);
                            if (r1 != r2) {
                                if (l1 == l2) {
                                    int shifted1 = IntMath.step(r1, charKey);
                                    int shifted2 = IntMath.step(r2, charKey);
                                    int index1 = IntMath.cellIndex(l1, shifted1, charKey);
                                    int index2 = IntMath.cellIndex(l2, shifted2, charKey);
                                    restoredChars[next] = charArray[index1];
                                    restoredChars[next + 1] = charArray[index2];
                                } else {
                                    int index1 = IntMath.cellIndex(l1, r2, charKey);
                                    int index2 = IntMath.cellIndex(l2, r1, charKey);
                                    restoredChars[next] = charArray[index1];
                                    restoredChars[next + 1] = charArray[index2];
                                }
                            } else {
                                int shifted1 = IntMath.step(l1, charKey);
                                int shifted2 = IntMath.step(l2, charKey);
                                int index1 = IntMath.cellIndex(shifted1, r1, charKey);
                                int index2 = IntMath.cellIndex(shifted2, r2, charKey);
                                restoredChars[next] = charArray[index1];
                                restoredChars[next + 1] = charArray[index2];
                            }
                        } else {
                            restoredChars[next] = (char) (leftChar - keyVal);
                            restoredChars[next + 1] = (char) (rightChar - keyVal);
                        }

                        idx = next + 2;
                    }
                }

                return new String(restoredChars);
            }
        }

        public static final class Properties extends JsonEntity {

            @Nullable
            Integer numberOne;

            @Nullable
            Integer numberTwo;

            @Nullable
            String textTwo;

            @Nullable
            Double decimalOne;

            @Nullable
            String textOne;

            @Nullable
            String textThree;

            @Nullable
            String textFour;

            @Nullable
            String textFive;

            @Nullable
            public String name;

            @Nullable
            String textSeven;

            @Nullable
            public Integer radius;

            @NonNull
            @Override
            protected final Object toJson() throws JSONException {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(decrypt('\u0000', 0, 6).intern(), textOne);
                jsonObject.put(decrypt('\u0000', 6, 12).intern(), numberOne);
                jsonObject.put(decrypt('\u3a08', 18, 14).intern(), numberTwo);
                jsonObject.put(decrypt((char) 7240, 32, 4).intern(), textTwo);
                jsonObject.put(decrypt('\u0000', 36, 12).intern(), decimalOne);
                jsonObject.put(decrypt('\u0000', 48, 12).intern(), textThree);
                jsonObject.put(decrypt('\u0000', 60, 11).intern(), textFour);
                jsonObject.put(decrypt((char) 33007, 71, 13).intern(), textFive);
                jsonObject.put(decrypt('\u0000', 84, 4).intern(), name);
                jsonObject.put(decrypt((char) 45393, 88, 7).intern(), textSeven);
                jsonObject.put(decrypt('\u0000', 95, 6).intern(), radius);
                return jsonObject;
            }

            private static long mixLong = -1505418571114942067L;
            private static char[] keyChars = new char[]{};

            @NonNull
            @Override
            public final String toString() {
                return
                        decrypt('\ub938', 101, 20).intern() + textOne + '\'' +
                                decrypt('\u7fed', 121, 15).intern() + numberOne +
                                decrypt('\u0000', 136, 17).intern() + numberTwo +
                                decrypt('\u857d', 153, 9).intern() + textTwo + '\'' +
                                decrypt('\u0000', 162, 15).intern() + decimalOne +
                                decrypt('\u0000', 177, 16).intern() + textThree + '\'' +
                                decrypt('\u0000', 193, 15).intern() + textFour + '\'' +
                                decrypt((char) 62977, 208, 17).intern() + textFive + '\'' +
                                decrypt('\u0000', 225, 9).intern() + name + '\'' +
                                decrypt((char) 13011, 234, 12).intern() + textSeven + '\'' +
                                decrypt('\u0000', 246, 10).intern() + radius
                                + '}';
            }

            // Decodes an obfuscated string constant from a slice of keyChars.
            private static String decrypt(char secret, int length, int i) {
                char[] res = new char[i];
                char[] chars = keyChars;
                for (int i3 = 0; i3 < i; i3++) {
                    res[i3] = (char) (chars[length + i3] ^ (i3 * mixLong) ^ secret);
                }
                return new String(res);
            }
        }
    }
}
