/*
 * Builds a public, statically held map from short decoded string keys to two-element int arrays,
 * filled once when the map object is created. The map is an anonymous HashMap subclass whose
 * instance initializer calls put for each entry. Each key comes from a private static decode
 * helper that XORs a two-character slice of a shared static char table with a position-scaled
 * static long multiplier and a per-entry seed char. The static initializer has to set the table
 * and multiplier before the instance initializer's decode calls read them, and Java's class
 * initialization order ensures it does. Two static counters are stepped on each decode call, but
 * the characters produced depend only on the table, the multiplier, the seed, the offset and the
 * length.
 */
package com.fenronor.jedai.core.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * Lookup table from encoded keys to pairs of cluster values.
 */
public final class ClusterLookup {

    /**
     * Cluster pairs keyed by decoded string.
     */
    public static final Map<String, int[]> clusters = new HashMap<String, int[]>() {
        // Character table that decode slices by offset; a call reads positions offset through
        // offset + length - 1, so the table must hold at least offset + length chars for every put
        // below or the read fails.
        private static char[] encoded;
        // Multiplier scaled by the character's position inside a slice: position 0 contributes 0
        // and position 1 contributes the value itself. After the final char cast, only the low 16
        // bits of each product reach the decoded character.
        private static long key;
        // Shared by every decode call and rewritten on each one; it is never reset, so its value
        // depends on how many calls came before.
        private static int flowCounter = 0;
        // Holds the previous step modulo 128 and feeds the next two steps of the same call.
        // Starting from flowCounter 0, the first call sets it to 41 and the second to 53.
        private static int flowState = 1;

        static {
            // The static initializer runs when the anonymous class is initialized, which happens
            // before its first instance exists, so the decode calls in the instance initializer
            // never see these fields unset.
            encoded = new char[]{};
            // Assigned together with the table because decode reads both on every call.
            key = 7585564888591032538L;
        }

        {
            // Each put reads its own two-character slice, because offsets advance by 2 per call,
            // and pairs the decoded key with a newly allocated int array. Calling intern returns
            // the pooled canonical copy of the decoded string. If two calls decode to equal
            // strings, HashMap.put replaces the earlier array, so the later line's value wins and
            // the map ends up holding fewer entries than there are put calls.
            put(decode('\uc21b', 0, 2).intern(), new int[]{7, 1});
            // Values vary per entry: most are {7, 1}, but some, such as this one, are {6, 7}.
            // Every entry gets its own array object, so changing one entry's array through the
            // public map leaves the others untouched.
            put(decode('\uc6ff', 2, 2).intern(), new int[]{6, 7});
            put(decode('\u7687', 4, 2).intern(), new int[]{5, 6});
            // A seed of '\0' makes the XOR with the mask a no-op. The key then comes from the
            // table and the multiplier alone: at position 0 the result is encoded[6] ^ 0 ^ 0,
            // which is simply encoded[6].
            put(decode('\0', 6, 2).intern(), new int[]{7, 1});
            put(decode('\0', 8, 2).intern(), new int[]{7, 1});
            put(decode('\0', 10, 2).intern(), new int[]{7, 1});
            put(decode('\ua016', 12, 2).intern(), new int[]{7, 1});
            put(decode('\0', 14, 2).intern(), new int[]{7, 1});
            put(decode('\u4460', 16, 2).intern(), new int[]{7, 1});
            put(decode('\0', 18, 2).intern(), new int[]{7, 1});
            put(decode('\ua2bd', 20, 2).intern(), new int[]{7, 1});
            put(decode('\uda3c', 22, 2).intern(), new int[]{7, 1});
            put(decode('\u0a4f', 24, 2).intern(), new int[]{7, 1});
            put(decode('\0', 26, 2).intern(), new int[]{7, 1});
            put(decode('\u4b84', 28, 2).intern(), new int[]{7, 1});
            put(decode('\0', 30, 2).intern(), new int[]{7, 1});
            put(decode('\ue4d8', 32, 2).intern(), new int[]{7, 1});
            put(decode('\0', 34, 2).intern(), new int[]{7, 1});
            put(decode('\ucacd', 36, 2).intern(), new int[]{7, 1});
            put(decode('\0', 38, 2).intern(), new int[]{7, 1});
            put(decode('\0', 40, 2).intern(), new int[]{7, 1});
            put(decode('\0', 42, 2).intern(), new int[]{7, 1});
            put(decode('\u530d', 44, 2).intern(), new int[]{6, 7});
            put(decode('\u8ff7', 46, 2).intern(), new int[]{7, 1});
            put(decode('\u3ce8', 48, 2).intern(), new int[]{7, 1});
            put(decode('\0', 50, 2).intern(), new int[]{7, 1});
            put(decode('\u4b91', 52, 2).intern(), new int[]{7, 1});
            put(decode('\0', 54, 2).intern(), new int[]{7, 1});
            put(decode('\0', 56, 2).intern(), new int[]{7, 1});
            put(decode('\u43f5', 58, 2).intern(), new int[]{7, 1});
            put(decode('\u6669', 60, 2).intern(), new int[]{7, 1});
            put(decode('\0', 62, 2).intern(), new int[]{7, 1});
            put(decode('\0', 64, 2).intern(), new int[]{7, 1});
            put(decode('\0', 66, 2).intern(), new int[]{7, 1});
            put(decode('\u0525', 68, 2).intern(), new int[]{7, 1});
            put(decode('\0', 70, 2).intern(), new int[]{7, 1});
            put(decode('\0', 72, 2).intern(), new int[]{7, 1});
            put(decode('\u2dbc', 74, 2).intern(), new int[]{7, 1});
            put(decode('\u9c96', 76, 2).intern(), new int[]{7, 1});
            put(decode('\0', 78, 2).intern(), new int[]{7, 1});
            put(decode('\ue676', 80, 2).intern(), new int[]{7, 1});
            put(decode('\ua89b', 82, 2).intern(), new int[]{7, 1});
            put(decode('\0', 84, 2).intern(), new int[]{7, 1});
            put(decode('\uc55b', 86, 2).intern(), new int[]{7, 1});
            put(decode('\0', 88, 2).intern(), new int[]{7, 1});
            put(decode('\0', 90, 2).intern(), new int[]{7, 1});
            put(decode('\u7f43', 92, 2).intern(), new int[]{7, 1});
            put(decode('\0', 94, 2).intern(), new int[]{7, 1});
            put(decode('\0', 96, 2).intern(), new int[]{7, 1});
            put(decode('\0', 98, 2).intern(), new int[]{7, 1});
            put(decode('\uf6e1', 100, 2).intern(), new int[]{7, 1});
            put(decode('\uca2e', 102, 2).intern(), new int[]{7, 1});
            put(decode('\0', 104, 2).intern(), new int[]{7, 1});
            put(decode('\0', 106, 2).intern(), new int[]{7, 1});
            put(decode('\0', 108, 2).intern(), new int[]{7, 1});
            put(decode('\uf1ea', 110, 2).intern(), new int[]{7, 1});
            put(decode('\0', 112, 2).intern(), new int[]{7, 1});
            put(decode('\0', 114, 2).intern(), new int[]{7, 1});
            put(decode('\ub3df', 116, 2).intern(), new int[]{7, 1});
            put(decode('\u5475', 118, 2).intern(), new int[]{7, 1});
            put(decode('\0', 120, 2).intern(), new int[]{7, 1});
            put(decode('\u552b', 122, 2).intern(), new int[]{6, 7});
            put(decode('\ub838', 124, 2).intern(), new int[]{7, 1});
            put(decode('\ud7f8', 126, 2).intern(), new int[]{7, 1});
            put(decode('\0', 128, 2).intern(), new int[]{6, 7});
            put(decode('\ue737', 130, 2).intern(), new int[]{7, 1});
            put(decode('\0', 132, 2).intern(), new int[]{7, 1});
            put(decode('\0', 134, 2).intern(), new int[]{7, 1});
            put(decode('\ue1fd', 136, 2).intern(), new int[]{7, 1});
            put(decode('\0', 138, 2).intern(), new int[]{7, 1});
            put(decode('\0', 140, 2).intern(), new int[]{7, 1});
            put(decode('\u94c6', 142, 2).intern(), new int[]{7, 1});
            put(decode('\u13fa', 144, 2).intern(), new int[]{7, 1});
            put(decode('\0', 146, 2).intern(), new int[]{7, 1});
            put(decode('\u862d', 148, 2).intern(), new int[]{7, 1});
            put(decode('\u4ada', 150, 2).intern(), new int[]{7, 1});
            put(decode('\0', 152, 2).intern(), new int[]{7, 1});
            put(decode('\ud43a', 154, 2).intern(), new int[]{7, 1});
            put(decode('\0', 156, 2).intern(), new int[]{7, 1});
            put(decode('\0', 158, 2).intern(), new int[]{7, 1});
            put(decode('\u5b4f', 160, 2).intern(), new int[]{7, 1});
            put(decode('\ua5ae', 162, 2).intern(), new int[]{7, 1});
            put(decode('\0', 164, 2).intern(), new int[]{7, 1});
            put(decode('\u2df8', 166, 2).intern(), new int[]{7, 1});
            put(decode('\u442e', 168, 2).intern(), new int[]{7, 1});
            put(decode('\0', 170, 2).intern(), new int[]{7, 1});
            put(decode('\0', 172, 2).intern(), new int[]{7, 1});
            put(decode('\0', 174, 2).intern(), new int[]{7, 1});
            put(decode('\ua50b', 176, 2).intern(), new int[]{7, 1});
            put(decode('\ud1de', 178, 2).intern(), new int[]{7, 1});
            put(decode('\ub263', 180, 2).intern(), new int[]{7, 1});
            put(decode('\u4db1', 182, 2).intern(), new int[]{7, 1});
            put(decode('\uc531', 184, 2).intern(), new int[]{7, 1});
            put(decode('\uef75', 186, 2).intern(), new int[]{7, 1});
            put(decode('\ue933', 188, 2).intern(), new int[]{7, 1});
            put(decode('\0', 190, 2).intern(), new int[]{7, 1});
            put(decode('\0', 192, 2).intern(), new int[]{7, 1});
            put(decode('\0', 194, 2).intern(), new int[]{7, 1});
            put(decode('\0', 196, 2).intern(), new int[]{7, 1});
            put(decode('\0', 198, 2).intern(), new int[]{7, 1});
            put(decode('\u4a07', 200, 2).intern(), new int[]{7, 1});
            put(decode('\u45c2', 202, 2).intern(), new int[]{7, 1});
            put(decode('\0', 204, 2).intern(), new int[]{6, 7});
            put(decode('\0', 206, 2).intern(), new int[]{7, 1});
            // One of the entries whose pair differs from the usual values, here {1, 1}; lookups
            // must use the decoded key to get it.
            put(decode('\u49a0', 208, 2).intern(), new int[]{1, 1});
            put(decode('\0', 210, 2).intern(), new int[]{7, 1});
            put(decode('\0', 212, 2).intern(), new int[]{6, 7});
            // Another distinct pair, {6, 6}; the order of the two ints is kept exactly as written,
            // so callers indexing [0] and [1] get 6 and 6.
            put(decode('\u84ba', 214, 2).intern(), new int[]{6, 6});
            put(decode('\u9935', 216, 2).intern(), new int[]{7, 1});
            put(decode('\u7627', 218, 2).intern(), new int[]{7, 1});
            put(decode('\ue350', 220, 2).intern(), new int[]{7, 1});
            put(decode('\0', 222, 2).intern(), new int[]{7, 1});
            put(decode('\0', 224, 2).intern(), new int[]{6, 7});
            put(decode('\0', 226, 2).intern(), new int[]{7, 1});
            put(decode('\0', 228, 2).intern(), new int[]{7, 1});
            put(decode('\0', 230, 2).intern(), new int[]{7, 1});
            put(decode('\ud198', 232, 2).intern(), new int[]{7, 1});
            put(decode('\0', 234, 2).intern(), new int[]{7, 1});
            put(decode('\u9ff8', 236, 2).intern(), new int[]{7, 1});
            put(decode('\0', 238, 2).intern(), new int[]{7, 1});
            put(decode('\0', 240, 2).intern(), new int[]{7, 1});
            put(decode('\0', 242, 2).intern(), new int[]{7, 1});
            put(decode('\0', 244, 2).intern(), new int[]{6, 7});
            put(decode('\uf1de', 246, 2).intern(), new int[]{7, 1});
            // The seed is an ordinary char literal here rather than an escape, but decode treats
            // it the same way, XOR-ing its 16-bit code into both characters of the slice.
            put(decode('Z', 248, 2).intern(), new int[]{7, 1});
            put(decode('\0', 250, 2).intern(), new int[]{7, 1});
            put(decode('\0', 252, 2).intern(), new int[]{7, 1});
            put(decode('\0', 254, 2).intern(), new int[]{7, 1});
            put(decode('\0', 256, 2).intern(), new int[]{7, 1});
            put(decode('\u67bf', 258, 2).intern(), new int[]{7, 1});
            put(decode('\ub930', 260, 2).intern(), new int[]{7, 1});
            put(decode('\0', 262, 2).intern(), new int[]{7, 1});
            put(decode('\ub7fd', 264, 2).intern(), new int[]{7, 1});
            put(decode('\u2035', 266, 2).intern(), new int[]{7, 1});
            put(decode('\0', 268, 2).intern(), new int[]{7, 1});
            put(decode('\uf41c', 270, 2).intern(), new int[]{6, 7});
            put(decode('\ufc65', 272, 2).intern(), new int[]{6, 7});
            put(decode('\0', 274, 2).intern(), new int[]{7, 1});
            put(decode('\u8044', 276, 2).intern(), new int[]{7, 1});
            put(decode('\u3d2c', 278, 2).intern(), new int[]{7, 1});
            put(decode('\0', 280, 2).intern(), new int[]{7, 1});
            put(decode('\udba8', 282, 2).intern(), new int[]{7, 1});
            put(decode('\u9715', 284, 2).intern(), new int[]{7, 1});
            put(decode('\ua21b', 286, 2).intern(), new int[]{7, 1});
            put(decode('\u26d3', 288, 2).intern(), new int[]{7, 1});
            put(decode('\ua470', 290, 2).intern(), new int[]{7, 1});
            put(decode('\ude45', 292, 2).intern(), new int[]{7, 1});
            put(decode('\u6b6c', 294, 2).intern(), new int[]{7, 1});
            put(decode('\uf583', 296, 2).intern(), new int[]{7, 1});
            put(decode('\0', 298, 2).intern(), new int[]{7, 1});
            put(decode('\ua6b8', 300, 2).intern(), new int[]{7, 1});
            put(decode('\u6c3b', 302, 2).intern(), new int[]{7, 1});
            put(decode('\0', 304, 2).intern(), new int[]{7, 1});
            put(decode('\u510e', 306, 2).intern(), new int[]{7, 1});
            put(decode('\u6ad2', 308, 2).intern(), new int[]{7, 1});
            put(decode('\uf192', 310, 2).intern(), new int[]{7, 1});
            put(decode('\u6005', 312, 2).intern(), new int[]{7, 1});
            put(decode('\ufdb7', 314, 2).intern(), new int[]{7, 1});
            put(decode('\uc3f2', 316, 2).intern(), new int[]{7, 1});
            put(decode('\u7bd5', 318, 2).intern(), new int[]{7, 1});
            put(decode('\u11e5', 320, 2).intern(), new int[]{7, 1});
            put(decode('\0', 322, 2).intern(), new int[]{7, 1});
            put(decode('\u162e', 324, 2).intern(), new int[]{7, 1});
            put(decode('\0', 326, 2).intern(), new int[]{7, 1});
            put(decode('\ubf13', 328, 2).intern(), new int[]{7, 1});
            put(decode('\0', 330, 2).intern(), new int[]{7, 1});
            put(decode('\u3295', 332, 2).intern(), new int[]{7, 1});
            put(decode('\0', 334, 2).intern(), new int[]{7, 1});
            put(decode('\0', 336, 2).intern(), new int[]{7, 1});
            put(decode('\u9f01', 338, 2).intern(), new int[]{7, 1});
            put(decode('\0', 340, 2).intern(), new int[]{7, 1});
            put(decode('\u3215', 342, 2).intern(), new int[]{6, 7});
            put(decode('\u707e', 344, 2).intern(), new int[]{7, 1});
            put(decode('\u8e2f', 346, 2).intern(), new int[]{7, 1});
            put(decode('\0', 348, 2).intern(), new int[]{7, 1});
            put(decode('\uee57', 350, 2).intern(), new int[]{7, 1});
            put(decode('\0', 352, 2).intern(), new int[]{7, 1});
            put(decode('\0', 354, 2).intern(), new int[]{7, 1});
            put(decode('\0', 356, 2).intern(), new int[]{7, 1});
            put(decode('\0', 358, 2).intern(), new int[]{7, 1});
            put(decode('\0', 360, 2).intern(), new int[]{7, 1});
            put(decode('\0', 362, 2).intern(), new int[]{7, 1});
            put(decode('\0', 364, 2).intern(), new int[]{7, 1});
            put(decode('\0', 366, 2).intern(), new int[]{7, 1});
            put(decode('\u0ca2', 368, 2).intern(), new int[]{7, 1});
            put(decode('\u9d98', 370, 2).intern(), new int[]{7, 1});
            put(decode('\u59b4', 372, 2).intern(), new int[]{6, 7});
            put(decode('\0', 374, 2).intern(), new int[]{7, 1});
            put(decode('\0', 376, 2).intern(), new int[]{7, 1});
            put(decode('\0', 378, 2).intern(), new int[]{7, 1});
            put(decode('\uab5d', 380, 2).intern(), new int[]{7, 1});
            put(decode('\0', 382, 2).intern(), new int[]{7, 1});
            put(decode('\ub25d', 384, 2).intern(), new int[]{6, 7});
            put(decode('\ubde4', 386, 2).intern(), new int[]{7, 1});
            put(decode('\u5f96', 388, 2).intern(), new int[]{7, 1});
            put(decode('\0', 390, 2).intern(), new int[]{6, 7});
            put(decode('\0', 392, 2).intern(), new int[]{7, 1});
            put(decode('\0', 394, 2).intern(), new int[]{7, 1});
            put(decode('\0', 396, 2).intern(), new int[]{7, 1});
            put(decode('\ucd4f', 398, 2).intern(), new int[]{7, 1});
            put(decode('\0', 400, 2).intern(), new int[]{7, 1});
            put(decode('\0', 402, 2).intern(), new int[]{7, 1});
            put(decode('\u5938', 404, 2).intern(), new int[]{7, 1});
            put(decode('\u8306', 406, 2).intern(), new int[]{7, 1});
            put(decode('\u2f4e', 408, 2).intern(), new int[]{7, 1});
            put(decode('\0', 410, 2).intern(), new int[]{7, 1});
            put(decode('\0', 412, 2).intern(), new int[]{7, 1});
            put(decode('\u5216', 414, 2).intern(), new int[]{7, 1});
            put(decode('\0', 416, 2).intern(), new int[]{7, 1});
            put(decode('\u472c', 418, 2).intern(), new int[]{7, 1});
            put(decode('\u4be1', 420, 2).intern(), new int[]{7, 1});
            put(decode('\u89b5', 422, 2).intern(), new int[]{7, 1});
            put(decode('\u3933', 424, 2).intern(), new int[]{6, 7});
            put(decode('\0', 426, 2).intern(), new int[]{7, 1});
            put(decode('\uc918', 428, 2).intern(), new int[]{7, 1});
            put(decode('\ue4cd', 430, 2).intern(), new int[]{7, 1});
            put(decode('\ue41b', 432, 2).intern(), new int[]{7, 1});
            put(decode('\ua949', 434, 2).intern(), new int[]{7, 1});
            put(decode('\0', 436, 2).intern(), new int[]{7, 1});
            put(decode('\0', 438, 2).intern(), new int[]{7, 1});
            put(decode('\0', 440, 2).intern(), new int[]{7, 1});
            put(decode('\u9f20', 442, 2).intern(), new int[]{7, 1});
            put(decode('\u2745', 444, 2).intern(), new int[]{7, 1});
            put(decode('\0', 446, 2).intern(), new int[]{6, 7});
            put(decode('\u3078', 448, 2).intern(), new int[]{7, 1});
            put(decode('\uc993', 450, 2).intern(), new int[]{7, 1});
            put(decode('\0', 452, 2).intern(), new int[]{7, 1});
            put(decode('\u8d62', 454, 2).intern(), new int[]{7, 1});
            put(decode('\uce48', 456, 2).intern(), new int[]{7, 1});
            put(decode('\u665d', 458, 2).intern(), new int[]{7, 1});
            put(decode('\u3988', 460, 2).intern(), new int[]{7, 1});
            put(decode('\uf983', 462, 2).intern(), new int[]{7, 1});
            put(decode('\0', 464, 2).intern(), new int[]{7, 1});
            put(decode('\0', 466, 2).intern(), new int[]{7, 1});
            put(decode('\u5af1', 468, 2).intern(), new int[]{7, 1});
            put(decode('\u47d4', 470, 2).intern(), new int[]{7, 1});
            put(decode('\ud66e', 472, 2).intern(), new int[]{7, 1});
            put(decode('\u1967', 474, 2).intern(), new int[]{7, 1});
            put(decode('\0', 476, 2).intern(), new int[]{7, 1});
            put(decode('\ue0ed', 478, 2).intern(), new int[]{7, 1});
            put(decode('\u7623', 480, 2).intern(), new int[]{7, 1});
            put(decode('\0', 482, 2).intern(), new int[]{7, 1});
            put(decode('\u6bab', 484, 2).intern(), new int[]{7, 1});
            put(decode('\u37bb', 486, 2).intern(), new int[]{7, 1});
            put(decode('\u30af', 488, 2).intern(), new int[]{7, 1});
            put(decode('\u8e8e', 490, 2).intern(), new int[]{6, 7});
            put(decode('\u38a3', 492, 2).intern(), new int[]{7, 1});
            put(decode('\0', 494, 2).intern(), new int[]{7, 1});
            put(decode('\0', 496, 2).intern(), new int[]{7, 1});
            put(decode('\u3f41', 498, 2).intern(), new int[]{7, 1});
            // Last entry, reading positions 500 and 501, which are the highest table positions any
            // put in the initializer needs.
            put(decode('\0', 500, 2).intern(), new int[]{7, 1});
        }

        /**
         * Decodes {@code length} characters of the encoded table starting at {@code offset},
         * XOR-ing each with its index times the key and with {@code seed}.
         */
        private static String decode(char seed, int offset, int length) {
            // The step is derived from the shared counter. On the first call after class
            // initialization, flowCounter is 0, so step is 41 and flowState becomes 41 % 128 = 41.
            int step = flowCounter + 41;
            flowState = step % 128;
            char mask;
            int start;
            int count;
            char[] chars;
            int index;
            // Both branches assign the same values: mask is the seed, start is the offset, count
            // is the length, chars is a fresh array of that length, and index is 0. The parity of
            // step therefore never changes the result. A negative length would make the array
            // allocation throw NegativeArraySizeException.
            switch (step % 2 == 0 ? 0 : 1) {
                case 1:
                    mask = seed;
                    start = offset;
                    count = length;
                    chars = new char[count];
                    index = 0;
                    break;
                default:
                    mask = seed;
                    start = offset;
                    count = length;
                    chars = new char[count];
                    index = 0;
                    break;
            }
            // Continues the counter chain from flowState. First call: 41 + 85 = 126, so
            // flowCounter becomes 126 until the loop overwrites it.
            int nextStep = flowState + 85;
            flowCounter = nextStep % 128;
            // An odd nextStep selects 82, which falls to the default branch; an even one selects
            // case 41. With the first call's 126 the selector is 41 and the branch just breaks.
            // Neither branch touches mask, start, count, chars or index.
            switch (nextStep % 2 != 0 ? 82 : 41) {
                case 41:
                    {
                        break;
                    }
                default:
                    {
                        // Evaluates to 0 in a local that goes out of scope at the end of the
                        // block.
                        int filler = 4 >>> 3;
                        break;
                    }
            }
            // Fills chars left to right, one output character per table position; with length 2
            // the body runs exactly twice, for index 0 and 1.
            for (; index < count; index++) {
                // flowState does not change inside the loop, so each iteration writes the same
                // value. First call: 41 + 99 = 140, and 140 % 128 = 12, so the next call starts
                // from step 53.
                int loopStep = flowState + 99;
                flowCounter = loopStep % 128;
                if (loopStep % 2 != 0) {}
                // Multiplication binds tighter than XOR, so this computes encoded[start + index] ^
                // (index * key) ^ mask, widened to long because key is a long. The cast to int and
                // then char keeps the low 16 bits. At index 0 the product is 0, giving
                // encoded[start] ^ mask; at index 1 it is encoded[start + 1] ^ key ^ mask. A start
                // + index outside the table throws ArrayIndexOutOfBoundsException.
                chars[index] = (char) (int) (encoded[start + index] ^ index * key ^ mask);
            }
            // The String is built from the filled array; the caller then interns it before using
            // it as a map key.
            return new String(chars);
        }
    };
}
