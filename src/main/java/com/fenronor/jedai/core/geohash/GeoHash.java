/*
 * Encodes a position into a geohash by repeatedly halving a longitude or latitude range and
 * packing each five halvings into one base-32 character. It can also decode a hash back into its
 * cell bounds. precisionFor compares two full-length hashes to find their shared prefix, and
 * neighbours steps one cell from a decoded cell's center and re-encodes at the same length. All
 * methods are static and keep no state.
 */
package com.fenronor.jedai.core.geohash;

import androidx.annotation.NonNull;

import com.fenronor.jedai.core.internal.Coordinates;

import java.util.ArrayList;
import java.util.List;

/**
 * Geohash encoding: a location as a string of base-32 characters, each of which halves the cell five more times,
 * alternating between longitude and latitude.
 */
public final class GeoHash {
    /**
     * A character's index in this alphabet is the five-bit value it stands for, both when encoding
     * and, through indexOf, when decoding.
     */
    private static final String BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz";
    /**
     * Twelve characters hold 60 bits; this is the longest length encodeHash accepts and the length
     * precisionFor compares.
     */
    private static final int MAX_PRECISION = 12;

    private GeoHash() {
    }

    /**
     * Geohash of the location with the given number of characters.
     */
    @NonNull
    public static String encodeHash(double latitude, double longitude, int precision) {
        if (precision < 1 || precision > MAX_PRECISION) {
            throw new IllegalArgumentException("precision " + precision);
        }
        double minLat = -90, maxLat = 90, minLng = -180, maxLng = 180;
        StringBuilder hash = new StringBuilder(precision);
        // Bits alternate starting with longitude, so the first, third and fifth bits of the first
        // character split longitude.
        boolean evenBit = true;
        int bit = 0;
        int index = 0;
        while (hash.length() < precision) {
            if (evenBit) {
                double mid = (minLng + maxLng) / 2;
                // A point exactly on the midpoint takes the upper half. For example 0,0 at
                // precision 1 gives bits 1,1,0,0,0, which is index 24, character s.
                if (longitude >= mid) {
                    index = index * 2 + 1;
                    minLng = mid;
                } else {
                    index = index * 2;
                    maxLng = mid;
                }
            } else {
                double mid = (minLat + maxLat) / 2;
                if (latitude >= mid) {
                    index = index * 2 + 1;
                    minLat = mid;
                } else {
                    index = index * 2;
                    maxLat = mid;
                }
            }
            evenBit = !evenBit;
            // After five bits the index is between 0 and 31 and maps to one character; bit and
            // index then reset for the next character.
            if (++bit == 5) {
                hash.append(BASE32.charAt(index));
                bit = 0;
                index = 0;
            }
        }
        return hash.toString();
    }

    @NonNull
    public static String encode(@NonNull Coordinates coordinates, int precision) {
        return encodeHash(coordinates.latitude, coordinates.longitude, precision);
    }

    /**
     * Number of leading characters that the geohashes of the two corners share: the longest geohash whose cell
     * holds both.
     */
    public static int precisionFor(double latitude1, double longitude1, double latitude2, double longitude2) {
        // Both points are encoded at 12 characters, so the result is 0 when the first characters
        // differ and 12 when the hashes match in full.
        String first = encodeHash(latitude1, longitude1, MAX_PRECISION);
        String second = encodeHash(latitude2, longitude2, MAX_PRECISION);
        int length = 0;
        while (length < MAX_PRECISION && first.charAt(length) == second.charAt(length)) {
            length++;
        }
        return length;
    }

    /**
     * The eight cells around the cell of the geohash, of the same precision.
     */
    @NonNull
    public static List<String> neighbours(@NonNull String geohash) {
        // The decoded cell's height and width are the step sizes to the adjacent cells.
        double[] box = decodeBox(geohash);
        double latHeight = box[1] - box[0];
        double lngWidth = box[3] - box[2];
        double centerLat = (box[0] + box[1]) / 2;
        double centerLng = (box[2] + box[3]) / 2;
        List<String> result = new ArrayList<>(8);
        for (int dLat = -1; dLat <= 1; dLat++) {
            for (int dLng = -1; dLng <= 1; dLng++) {
                if (dLat == 0 && dLng == 0) {
                    continue;
                }
                double lat = centerLat + dLat * latHeight;
                // Cells past a pole are skipped, so a cell in the top or bottom row gets only five
                // neighbours.
                if (lat > 90 || lat < -90) {
                    continue;
                }
                double lng = centerLng + dLng * lngWidth;
                // Longitude wraps across the antimeridian rather than being skipped.
                if (lng >= 180) {
                    lng -= 360;
                } else if (lng < -180) {
                    lng += 360;
                }
                result.add(encodeHash(lat, lng, geohash.length()));
            }
        }
        return result;
    }

    /**
     * Bounds of the cell as {minLat, maxLat, minLng, maxLng}.
     */
    private static double[] decodeBox(String geohash) {
        double minLat = -90, maxLat = 90, minLng = -180, maxLng = 180;
        boolean evenBit = true;
        for (int i = 0; i < geohash.length(); i++) {
            // A character outside the alphabet throws IllegalArgumentException; an empty geohash
            // yields the whole-world box.
            int value = BASE32.indexOf(geohash.charAt(i));
            if (value < 0) {
                throw new IllegalArgumentException("geohash " + geohash);
            }
            // Bits are read from the most significant down, the order in which encodeHash shifted
            // them in, and the longitude-first alternation carries across characters.
            for (int bit = 4; bit >= 0; bit--) {
                boolean set = ((value >> bit) & 1) == 1;
                if (evenBit) {
                    double mid = (minLng + maxLng) / 2;
                    if (set) {
                        minLng = mid;
                    } else {
                        maxLng = mid;
                    }
                } else {
                    double mid = (minLat + maxLat) / 2;
                    if (set) {
                        minLat = mid;
                    } else {
                        maxLat = mid;
                    }
                }
                evenBit = !evenBit;
            }
        }
        return new double[]{minLat, maxLat, minLng, maxLng};
    }
}
