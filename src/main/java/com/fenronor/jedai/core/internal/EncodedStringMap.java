/*
 * Builds a fixed String-to-String lookup table. Every key and value in it is decoded from one
 * shared character array when an instance is constructed. The static initializer fills that array
 * and the multiplier once, before any instance can exist. The constructor then calls the private
 * decoder once for each needed string: first 33 values that many entries share, then 912 put calls
 * that pair a decoded key with a value. The decoder reads and writes two static step counters
 * between calls, so it shares state across calls and instances. Because the class extends HashMap,
 * callers use the ordinary map methods to look up the finished table.
 */
package com.fenronor.jedai.core.internal;

import java.nio.ByteBuffer;
import java.util.HashMap;

// Lookup table whose keys and values are decoded at construction time from a shared
// character table.
final class EncodedStringMap extends HashMap<String, String> {
   /**
    * Step counter written by the decoder: set from the other counter at the start of each call and
    * again on each loop pass, then read when the call returns. Its starting value is overwritten
    * by the first decode before it is ever read.
    */
   private static int executeInternal = 0;
   /**
    * Step counter that chooses the decoder's starting branch and is advanced each time a call
    * returns. It starts at 1, so the first call computes counter = 1 + 45 = 46. That value is
    * even, so the first call takes the branch that begins decoding at position 0.
    */
   private static int TransportationModelExecutor = 1;
   /**
    * Shared character table that every decode call reads. It is sized to 14142 chars, and the last
    * put in the constructor reads offsets 14129 through 14141, which is exactly the final index. A
    * method with the same name exists too; Java keeps field and method names apart, and the call
    * syntax picks the method.
    */
   private static char[] TransportationModelExecutorImpl;
   /**
    * Multiplier that the decoder scales by each character's position. Only the low 16 bits of each
    * product survive the final cast to char, so at position 0 the term is always 0 and has no
    * effect.
    */
   private static long onEvent;

    // Loads the packed character table and its decoding seed.
    static {
        // Any Throwable raised while filling the table is caught and rethrown unchanged. A checked
        // exception or runtime exception that escapes a static initializer reaches callers wrapped
        // in ExceptionInInitializerError, and later uses of the class then fail with
        // NoClassDefFoundError.
        try {
            // The array length must cover the highest offset + length that the constructor
            // requests. Any larger read would throw ArrayIndexOutOfBoundsException inside the
            // decoder instead.
            char [] data = new char[14142];
            // The literal's bytes are taken as ISO-8859-1, which maps each char below 256 to one
            // byte. The resulting buffer is viewed as chars in ByteBuffer's default big-endian
            // order, so each pair of bytes forms one table char. get copies exactly data.length
            // chars and throws BufferUnderflowException if fewer are available.
            ByteBuffer.wrap("".getBytes("ISO-8859-1"))
                    .asCharBuffer()
                    .get(data, 0, data.length);

            // The field is assigned only after the bulk copy has returned. If the copy throws, the
            // table is never published partly filled.
            TransportationModelExecutorImpl = data;
            // Every decode depends on this multiplier. Changing it changes every decoded key and
            // value at positions 1 and above, while position 0 stays the same.
            onEvent = -3207253203137477831L;
        } catch (Throwable thrown) {
            // rethrow$ never returns normally. Writing it as "throw rethrow$(...)" lets the
            // compiler see that the block ends here, while the original Throwable, checked or not,
            // is what actually propagates.
            throw rethrow$(thrown);
        }
    }

   /**
    * Each construction decodes every string again from the table. Interning makes equal results
    * share one canonical instance, so separate maps end up holding the same String objects for
    * their keys and values.
    */
   EncodedStringMap() {
      String valueAt20 = TransportationModelExecutorImpl('\u2c96', 20, 21).intern();
      // Values are decoded in the order they appear here, not in table order. Only the (key char,
      // offset, length) triple fixes the result, because the decoder always starts at position 0
      // (see the note on the decoder's branch), so calling order does not change the strings
      // produced.
      String valueAt391 = TransportationModelExecutorImpl('\ufad9', 391, 6).intern();
      String valueAt53 = TransportationModelExecutorImpl('\u4776', 53, 11).intern();
      // A key char of '\0' xors with zero, so each decoded char depends only on the table char and
      // its position term. For example, position 0 yields table[109] unchanged.
      String valueAt109 = TransportationModelExecutorImpl('\0', 109, 3).intern();
      String valueAt154 = TransportationModelExecutorImpl('\0', 154, 9).intern();
      String valueAt694 = TransportationModelExecutorImpl('\0', 694, 7).intern();
      String valueAt72 = TransportationModelExecutorImpl('\u2dae', 72, 20).intern();
      String valueAt961 = TransportationModelExecutorImpl('\0', 961, 7).intern();
      String valueAt926 = TransportationModelExecutorImpl('\u7bac', 926, 10).intern();
      String valueAt1835 = TransportationModelExecutorImpl('\0', 1835, 10).intern();
      String valueAt1808 = TransportationModelExecutorImpl('\u22d4', 1808, 10).intern();
      String valueAt3633 = TransportationModelExecutorImpl('\0', 3633, 9).intern();
      String valueAt4540 = TransportationModelExecutorImpl('\0', 4540, 3).intern();
      String valueAt659 = TransportationModelExecutorImpl('\0', 659, 6).intern();
      String valueAt8186 = TransportationModelExecutorImpl('\ua845', 8186, 3).intern();
      String valueAt8508 = TransportationModelExecutorImpl('\0', 8508, 5).intern();
      String valueAt296 = TransportationModelExecutorImpl('\ub394', 296, 10).intern();
      String valueAt1703 = TransportationModelExecutorImpl('\0', 1703, 17).intern();
      String valueAt9710 = TransportationModelExecutorImpl('\0', 9710, 15).intern();
      String valueAt9367 = TransportationModelExecutorImpl('\u94c0', 9367, 6).intern();
      String valueAt10301 = TransportationModelExecutorImpl('\0', 10301, 15).intern();
      String valueAt9121 = TransportationModelExecutorImpl('\u6480', 9121, 10).intern();
      String valueAt10538 = TransportationModelExecutorImpl('\udd22', 10538, 16).intern();
      String valueAt10235 = TransportationModelExecutorImpl('\0', 10235, 5).intern();
      String valueAt10782 = TransportationModelExecutorImpl('\u2640', 10782, 4).intern();
      String valueAt11216 = TransportationModelExecutorImpl('\0', 11216, 13).intern();
      String valueAt1687 = TransportationModelExecutorImpl('\u986a', 1687, 6).intern();
      String valueAt3655 = TransportationModelExecutorImpl('\u2af0', 3655, 4).intern();
      String valueAt6996 = TransportationModelExecutorImpl('\u0389', 6996, 8).intern();
      String valueAt13523 = TransportationModelExecutorImpl('\0', 13523, 7).intern();
      String valueAt13507 = TransportationModelExecutorImpl('\u1e6a', 13507, 9).intern();
      String valueAt9047 = TransportationModelExecutorImpl('\u9b95', 9047, 5).intern();
      String valueAt13904 = TransportationModelExecutorImpl('\0', 13904, 13).intern();
      // HashMap.put replaces the value if an equal key is already present. If any two decoded keys
      // compare equal, the later put wins and the map ends up with fewer than 912 entries.
      this.put(TransportationModelExecutorImpl('\0', 0, 20).intern(), valueAt20);
      // Keys and values sit in adjacent table regions: key 41 to 52 (12 chars), then valueAt53 at
      // 53 to 63 (11 chars), then the next key at 64. Moving one region means checking its
      // neighbours' offsets.
      this.put(TransportationModelExecutorImpl('\u0aa1', 41, 12).intern(), valueAt53);
      this.put(TransportationModelExecutorImpl('\u2c28', 64, 8).intern(), valueAt72);
      // A second key mapped to the same interned valueAt20 instance. Equal values across entries
      // are the same object, not just equal strings.
      this.put(TransportationModelExecutorImpl('\u1ab6', 92, 6).intern(), valueAt20);
      // Key 98 to 108, then valueAt109 at 109 to 111. Only 3 chars are decoded, so the position
      // term runs over indices 0, 1 and 2.
      this.put(TransportationModelExecutorImpl('\0', 98, 11).intern(), valueAt109);
      this.put(TransportationModelExecutorImpl('\0', 112, 13).intern(), valueAt20);
      // A value used by only one entry is decoded inline rather than held in a local. Here it
      // reads offsets 131 to 136, just after the 6-char key at 125 to 130.
      this.put(TransportationModelExecutorImpl('\u69dc', 125, 6).intern(), TransportationModelExecutorImpl('\0', 131, 6).intern());
      this.put(TransportationModelExecutorImpl('\ued00', 137, 6).intern(), valueAt72);
      this.put(TransportationModelExecutorImpl('\0', 143, 11).intern(), valueAt154);
      this.put(TransportationModelExecutorImpl('\0', 163, 12).intern(), valueAt53);
      this.put(TransportationModelExecutorImpl('\u6757', 175, 18).intern(), valueAt154);
      this.put(TransportationModelExecutorImpl('\0', 193, 9).intern(), valueAt20);
      this.put(TransportationModelExecutorImpl('\u346b', 202, 7).intern(), valueAt109);
      this.put(TransportationModelExecutorImpl('\0', 209, 21).intern(), valueAt20);
      this.put(TransportationModelExecutorImpl('\u851f', 230, 13).intern(), valueAt20);
      this.put(TransportationModelExecutorImpl('\u6489', 243, 13).intern(), TransportationModelExecutorImpl('\ua2b9', 256, 7).intern());
      this.put(TransportationModelExecutorImpl('\u739b', 263, 11).intern(), valueAt154);
      this.put(TransportationModelExecutorImpl('\0', 274, 9).intern(), valueAt20);
      this.put(TransportationModelExecutorImpl('\u68d2', 283, 13).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\0', 306, 9).intern(), valueAt72);
      this.put(TransportationModelExecutorImpl('\0', 315, 13).intern(), TransportationModelExecutorImpl('\0', 328, 13).intern());
      this.put(TransportationModelExecutorImpl('\u2a8d', 341, 16).intern(), TransportationModelExecutorImpl('\0', 328, 13).intern());
      this.put(TransportationModelExecutorImpl('\0', 357, 19).intern(), TransportationModelExecutorImpl('\0', 328, 13).intern());
      this.put(TransportationModelExecutorImpl('\uba67', 376, 9).intern(), TransportationModelExecutorImpl('\0', 328, 13).intern());
      this.put(TransportationModelExecutorImpl('\0', 385, 6).intern(), valueAt391);
      this.put(TransportationModelExecutorImpl('\0', 397, 10).intern(), valueAt391);
      this.put(TransportationModelExecutorImpl('\0', 407, 13).intern(), valueAt391);
      this.put(TransportationModelExecutorImpl('\0', 420, 14).intern(), valueAt391);
      this.put(TransportationModelExecutorImpl('\ud967', 434, 11).intern(), valueAt391);
      this.put(TransportationModelExecutorImpl('\0', 445, 14).intern(), valueAt391);
      // Key regions continue back to back after the last shared value: this key reads 459 to 469,
      // and the next key starts at 470.
      this.put(TransportationModelExecutorImpl('\0', 459, 11).intern(), valueAt53);
      this.put(TransportationModelExecutorImpl('\0', 470, 9).intern(), valueAt53);
      this.put(TransportationModelExecutorImpl('\u7054', 479, 9).intern(), valueAt53);
      this.put(TransportationModelExecutorImpl('\udf8c', 488, 9).intern(), valueAt53);
      this.put(TransportationModelExecutorImpl('\0', 497, 15).intern(), valueAt20);
      this.put(TransportationModelExecutorImpl('\0', 512, 21).intern(), TransportationModelExecutorImpl('\uec42', 533, 7).intern());
      this.put(TransportationModelExecutorImpl('\udfc5', 540, 12).intern(), valueAt154);
      this.put(TransportationModelExecutorImpl('\u677d', 552, 13).intern(), TransportationModelExecutorImpl('\uec42', 533, 7).intern());
      this.put(TransportationModelExecutorImpl('\0', 565, 11).intern(), TransportationModelExecutorImpl('\uec42', 533, 7).intern());
      this.put(TransportationModelExecutorImpl('\u5b87', 576, 7).intern(), TransportationModelExecutorImpl('\uec42', 533, 7).intern());
      this.put(TransportationModelExecutorImpl('\u6a9f', 583, 9).intern(), valueAt20);
      this.put(TransportationModelExecutorImpl('\u85fb', 592, 10).intern(), valueAt109);
      this.put(TransportationModelExecutorImpl('\0', 602, 17).intern(), valueAt109);
      this.put(TransportationModelExecutorImpl('\ucee3', 619, 10).intern(), valueAt109);
      this.put(TransportationModelExecutorImpl('\0', 629, 10).intern(), valueAt20);
      this.put(TransportationModelExecutorImpl('\0', 639, 9).intern(), valueAt20);
      this.put(TransportationModelExecutorImpl('\0', 648, 11).intern(), valueAt659);
      this.put(TransportationModelExecutorImpl('\uc8a3', 665, 10).intern(), valueAt154);
      this.put(TransportationModelExecutorImpl('\u4ccb', 675, 12).intern(), valueAt154);
      this.put(TransportationModelExecutorImpl('\u0af3', 687, 7).intern(), valueAt694);
      this.put(TransportationModelExecutorImpl('\u8ceb', 701, 16).intern(), valueAt694);
      this.put(TransportationModelExecutorImpl('\0', 717, 18).intern(), valueAt694);
      this.put(TransportationModelExecutorImpl('\0', 735, 14).intern(), valueAt694);
      // A printable char literal works as the xor key like any other char. '_' is simply the value
      // 0x5F xored into every decoded position.
      this.put(TransportationModelExecutorImpl('_', 749, 16).intern(), valueAt694);
      this.put(TransportationModelExecutorImpl('\0', 765, 12).intern(), valueAt694);
      this.put(TransportationModelExecutorImpl('\ua970', 777, 13).intern(), valueAt694);
      this.put(TransportationModelExecutorImpl('\0', 790, 14).intern(), valueAt694);
      this.put(TransportationModelExecutorImpl('\0', 804, 14).intern(), valueAt694);
      this.put(TransportationModelExecutorImpl('\u18ec', 818, 13).intern(), valueAt694);
      this.put(TransportationModelExecutorImpl('\ue2ec', 831, 10).intern(), valueAt72);
      this.put(TransportationModelExecutorImpl('\0', 841, 28).intern(), valueAt72);
      this.put(TransportationModelExecutorImpl('\u30fb', 869, 13).intern(), valueAt72);
      this.put(TransportationModelExecutorImpl('\0', 882, 10).intern(), valueAt72);
      this.put(TransportationModelExecutorImpl('\u4d2f', 892, 3).intern(), valueAt72);
      this.put(TransportationModelExecutorImpl('\ueaae', 895, 11).intern(), valueAt72);
      this.put(TransportationModelExecutorImpl('\0', 906, 20).intern(), valueAt926);
      this.put(TransportationModelExecutorImpl('\ua5af', 936, 25).intern(), valueAt961);
      this.put(TransportationModelExecutorImpl('\u6214', 968, 21).intern(), valueAt961);
      this.put(TransportationModelExecutorImpl('\uc628', 989, 31).intern(), valueAt961);
      this.put(TransportationModelExecutorImpl('\0', 1020, 28).intern(), valueAt961);
      this.put(TransportationModelExecutorImpl('\0', 1048, 24).intern(), valueAt961);
      this.put(TransportationModelExecutorImpl('\u87b2', 1072, 21).intern(), valueAt961);
      this.put(TransportationModelExecutorImpl('\0', 1093, 24).intern(), valueAt961);
      this.put(TransportationModelExecutorImpl('\u462a', 1117, 27).intern(), valueAt961);
      this.put(TransportationModelExecutorImpl('\0', 1144, 31).intern(), valueAt961);
      this.put(TransportationModelExecutorImpl('\0', 1175, 18).intern(), valueAt961);
      this.put(TransportationModelExecutorImpl('\0', 1193, 17).intern(), valueAt961);
      this.put(TransportationModelExecutorImpl('\0', 1210, 17).intern(), valueAt961);
      this.put(TransportationModelExecutorImpl('\0', 1227, 17).intern(), valueAt961);
      this.put(TransportationModelExecutorImpl('\u027c', 1244, 11).intern(), valueAt961);
      this.put(TransportationModelExecutorImpl('\u6848', 1255, 11).intern(), valueAt961);
      this.put(TransportationModelExecutorImpl('\u22a4', 1266, 15).intern(), valueAt961);
      this.put(TransportationModelExecutorImpl('\0', 1281, 12).intern(), valueAt961);
      this.put(TransportationModelExecutorImpl('\u3077', 1293, 18).intern(), valueAt961);
      this.put(TransportationModelExecutorImpl('\0', 1311, 22).intern(), valueAt961);
      this.put(TransportationModelExecutorImpl('\0', 1333, 15).intern(), valueAt961);
      this.put(TransportationModelExecutorImpl('\u4979', 1348, 24).intern(), valueAt961);
      this.put(TransportationModelExecutorImpl('\0', 1372, 24).intern(), valueAt961);
      this.put(TransportationModelExecutorImpl('\u9a2c', 1396, 21).intern(), valueAt961);
      this.put(TransportationModelExecutorImpl('\ue475', 1417, 22).intern(), valueAt961);
      this.put(TransportationModelExecutorImpl('\0', 1439, 19).intern(), valueAt961);
      this.put(TransportationModelExecutorImpl('\0', 1458, 20).intern(), valueAt961);
      this.put(TransportationModelExecutorImpl('\u78b0', 1478, 20).intern(), valueAt961);
      this.put(TransportationModelExecutorImpl('\u9b1d', 1498, 13).intern(), valueAt961);
      this.put(TransportationModelExecutorImpl('\uea87', 1511, 15).intern(), valueAt961);
      this.put(TransportationModelExecutorImpl('\0', 1526, 17).intern(), valueAt961);
      this.put(TransportationModelExecutorImpl('\u5a7a', 1543, 16).intern(), TransportationModelExecutorImpl('\u4ea9', 1559, 5).intern());
      this.put(TransportationModelExecutorImpl('\u39f5', 1564, 28).intern(), valueAt926);
      this.put(TransportationModelExecutorImpl('\0', 1592, 10).intern(), valueAt926);
      this.put(TransportationModelExecutorImpl('\0', 1602, 14).intern(), valueAt926);
      this.put(TransportationModelExecutorImpl('\0', 1616, 14).intern(), TransportationModelExecutorImpl('\u4ea9', 1559, 5).intern());
      this.put(TransportationModelExecutorImpl('\0', 1630, 14).intern(), valueAt926);
      this.put(TransportationModelExecutorImpl('\0', 1644, 12).intern(), valueAt926);
      this.put(TransportationModelExecutorImpl('\u03d7', 1656, 10).intern(), valueAt926);
      // The key reads only 5 chars, 1666 to 1670. Decoded length always equals the length
      // argument, because the result array is allocated with exactly that size.
      this.put(TransportationModelExecutorImpl('\0', 1666, 5).intern(), valueAt20);
      this.put(TransportationModelExecutorImpl('\0', 1671, 16).intern(), valueAt1687);
      this.put(TransportationModelExecutorImpl('\0', 1693, 10).intern(), valueAt1703);
      this.put(TransportationModelExecutorImpl('\uacf3', 1720, 10).intern(), valueAt1703);
      this.put(TransportationModelExecutorImpl('\u8d9f', 1730, 8).intern(), valueAt20);
      this.put(TransportationModelExecutorImpl('\u2c69', 1738, 14).intern(), valueAt53);
      this.put(TransportationModelExecutorImpl('\u7e89', 1752, 11).intern(), valueAt20);
      this.put(TransportationModelExecutorImpl('\0', 1763, 6).intern(), valueAt20);
      this.put(TransportationModelExecutorImpl('\0', 1769, 14).intern(), valueAt20);
      this.put(TransportationModelExecutorImpl('\0', 1783, 11).intern(), valueAt1687);
      this.put(TransportationModelExecutorImpl('\0', 1794, 10).intern(), valueAt1687);
      // Key 1804 to 1807 is followed by valueAt1808 at 1808 to 1817, then the next key at 1818.
      // The layout is consecutive key and value regions, with no gaps.
      this.put(TransportationModelExecutorImpl('\u1b6e', 1804, 4).intern(), valueAt1808);
      // This begins the longest run of entries sharing one value. Each key points to valueAt1835,
      // so all of them map to a single interned instance.
      this.put(TransportationModelExecutorImpl('\u8234', 1818, 17).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\ub163', 1845, 18).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 1863, 20).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 1883, 19).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\ue742', 1902, 23).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 1925, 16).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 1941, 18).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u8616', 1959, 20).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 1979, 18).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 1997, 16).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u038d', 2013, 18).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 2031, 20).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 2051, 14).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\ub078', 2065, 29).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\udeff', 2094, 23).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\uc19d', 2117, 18).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 2135, 18).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u799d', 2153, 17).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u1a5c', 2170, 18).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 2188, 17).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u712d', 2205, 16).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u435f', 2221, 16).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u95e3', 2237, 20).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 2257, 19).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 2276, 16).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u01ce', 2292, 16).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 2308, 19).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u9a88', 2327, 18).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u5339', 2345, 18).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 2363, 19).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\ua962', 2382, 17).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 2399, 22).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u366d', 2421, 18).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u8955', 2439, 19).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\ub0a1', 2458, 19).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u6096', 2477, 17).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\uac6b', 2494, 19).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 2513, 20).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 2533, 18).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u58e6', 2551, 19).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 2570, 17).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 2587, 19).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 2606, 19).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u4cec', 2625, 20).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\ufd68', 2645, 17).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\ucc28', 2662, 21).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 2683, 19).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u2c77', 2702, 19).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u0dfa', 2721, 21).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 2742, 25).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\uac80', 2767, 19).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 2786, 21).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u2121', 2807, 21).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 2828, 20).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\udb9b', 2848, 19).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u73aa', 2867, 18).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\ubef8', 2885, 25).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 2910, 18).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 2928, 21).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 2949, 20).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\ue823', 2969, 15).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 2984, 22).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u7c9b', 3006, 16).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\ue567', 3022, 22).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 3044, 15).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 3059, 19).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 3078, 16).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 3094, 14).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\ua032', 3108, 18).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u41e6', 3126, 19).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 3145, 15).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 3160, 16).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 3176, 13).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u81e5', 3189, 19).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u08bd', 3208, 18).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 3226, 17).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 3243, 24).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\ufa1f', 3267, 17).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 3284, 17).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u5920', 3301, 17).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 3318, 21).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 3339, 16).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u3000', 3355, 16).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 3371, 20).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 3391, 12).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u3e4d', 3403, 16).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u023b', 3419, 15).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 3434, 18).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 3452, 18).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 3470, 21).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u4da4', 3491, 21).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u64d0', 3512, 19).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 3531, 9).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 3540, 10).intern(), TransportationModelExecutorImpl('\u94c2', 3550, 6).intern());
      this.put(TransportationModelExecutorImpl('\u96ff', 3556, 6).intern(), TransportationModelExecutorImpl('\u94c2', 3550, 6).intern());
      this.put(TransportationModelExecutorImpl('\udcca', 3562, 18).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u8867', 3580, 6).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 3586, 14).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\uf761', 3600, 15).intern(), valueAt1808);
      this.put(TransportationModelExecutorImpl('\0', 3615, 6).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u6446', 3621, 12).intern(), valueAt3633);
      this.put(TransportationModelExecutorImpl('\0', 3642, 9).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\uf832', 3651, 4).intern(), valueAt3655);
      this.put(TransportationModelExecutorImpl('\0', 3659, 25).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 3684, 20).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 3704, 16).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 3720, 20).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u2b78', 3740, 11).intern(), valueAt3655);
      this.put(TransportationModelExecutorImpl('\uac91', 3751, 23).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 3774, 8).intern(), valueAt1808);
      this.put(TransportationModelExecutorImpl('\u86ee', 3782, 16).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 3798, 13).intern(), valueAt1808);
      this.put(TransportationModelExecutorImpl('\udbf7', 3811, 12).intern(), valueAt1808);
      this.put(TransportationModelExecutorImpl('\u329a', 3823, 12).intern(), valueAt1808);
      this.put(TransportationModelExecutorImpl('\uf0cf', 3835, 18).intern(), valueAt1808);
      // The char literal '3' serves as the xor key, meaning the value 0x33 is xored into every
      // decoded char. Nothing here treats it as a digit.
      this.put(TransportationModelExecutorImpl('3', 3853, 14).intern(), valueAt1808);
      this.put(TransportationModelExecutorImpl('\0', 3867, 11).intern(), valueAt1808);
      this.put(TransportationModelExecutorImpl('\udce0', 3878, 8).intern(), valueAt1808);
      this.put(TransportationModelExecutorImpl('\u9542', 3886, 5).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u37f2', 3891, 10).intern(), valueAt1808);
      this.put(TransportationModelExecutorImpl('\0', 3901, 19).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 3920, 16).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 3936, 27).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\udf68', 3963, 21).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\uaa41', 3984, 18).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 4002, 20).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u6d9f', 4022, 19).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\uebbe', 4041, 16).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u86ad', 4057, 18).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 4075, 18).intern(), valueAt3633);
      this.put(TransportationModelExecutorImpl('\u1a3a', 4093, 20).intern(), valueAt3633);
      this.put(TransportationModelExecutorImpl('\0', 4113, 17).intern(), valueAt3633);
      this.put(TransportationModelExecutorImpl('\0', 4130, 17).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 4147, 10).intern(), valueAt3633);
      this.put(TransportationModelExecutorImpl('\0', 4157, 10).intern(), valueAt3633);
      this.put(TransportationModelExecutorImpl('\0', 4167, 10).intern(), valueAt3633);
      this.put(TransportationModelExecutorImpl('\0', 4177, 17).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 4194, 19).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u8a3a', 4213, 19).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 4232, 17).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u9ea7', 4249, 9).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u285a', 4258, 17).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u7477', 4275, 21).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 4296, 18).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\ud3a1', 4314, 16).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u538e', 4330, 19).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 4349, 9).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u49a6', 4358, 14).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 4372, 15).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\uf638', 4387, 17).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u6caf', 4404, 20).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 4424, 19).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\ud881', 4443, 30).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u5c32', 4473, 19).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 4492, 8).intern(), valueAt3633);
      this.put(TransportationModelExecutorImpl('\0', 4500, 9).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 4509, 17).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u398e', 4526, 14).intern(), valueAt4540);
      this.put(TransportationModelExecutorImpl('\ud44e', 4543, 19).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 4562, 15).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 4577, 16).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u6870', 4593, 21).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 4614, 24).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u6690', 4638, 19).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 4657, 19).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\ubee9', 4676, 20).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 4696, 19).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 4715, 18).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 4733, 22).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u6e75', 4755, 16).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 4771, 13).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u1987', 4784, 17).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u8a51', 4801, 12).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 4813, 23).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 4836, 7).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u9f46', 4843, 7).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u474a', 4850, 15).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 4865, 23).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 4888, 6).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u0ed9', 4894, 16).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 4910, 13).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 4923, 7).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 4930, 19).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 4949, 16).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u2698', 4965, 19).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u4328', 4984, 10).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 4994, 13).intern(), valueAt3633);
      this.put(TransportationModelExecutorImpl('\u32ea', 5007, 20).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 5027, 17).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u74bb', 5044, 17).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 5061, 17).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 5078, 18).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 5096, 11).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 5107, 20).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 5127, 5).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u5666', 5132, 10).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u6c67', 5142, 15).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\uef61', 5157, 19).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 5176, 21).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 5197, 25).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u34d7', 5222, 17).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 5239, 10).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 5249, 15).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 5264, 20).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 5284, 17).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\uc943', 5301, 24).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 5325, 18).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u2f5b', 5343, 30).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u0525', 5373, 23).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u5ef9', 5396, 27).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u9263', 5423, 16).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 5439, 18).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 5457, 21).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 5478, 23).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 5501, 16).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u8c11', 5517, 9).intern(), valueAt4540);
      this.put(TransportationModelExecutorImpl('\u4678', 5526, 18).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 5544, 18).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u5419', 5562, 11).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u8c2b', 5573, 16).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 5589, 21).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\ue21c', 5610, 19).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\ud812', 5629, 20).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 5649, 17).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 5666, 17).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\ue5ba', 5683, 19).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u4dce', 5702, 18).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u3341', 5720, 5).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 5725, 17).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 5742, 17).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u7733', 5759, 10).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 5769, 22).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\ue8ce', 5791, 17).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u21ec', 5808, 18).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u5125', 5826, 16).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\ue49c', 5842, 20).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 5862, 19).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\ud6e3', 5881, 25).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u1be6', 5906, 17).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\ua4c1', 5923, 19).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 5942, 17).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u4867', 5959, 18).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\ueea1', 5977, 17).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u2d84', 5994, 17).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 6011, 17).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u2c5e', 6028, 9).intern(), valueAt1808);
      this.put(TransportationModelExecutorImpl('\uc6d1', 6037, 16).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 6053, 25).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u431e', 6078, 16).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 6094, 19).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 6113, 21).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u1c46', 6134, 25).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\uaa2a', 6159, 22).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 6181, 20).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\ub6cc', 6201, 10).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 6211, 17).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 6228, 28).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\ufd3b', 6256, 12).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\ud63a', 6268, 12).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 6280, 17).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 6297, 18).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 6315, 33).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u9260', 6348, 29).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 6377, 10).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 6387, 33).intern(), valueAt1835);
      // The char literal 'g' serves as the xor key here, like '_' and '3' above. Any char value
      // can serve as the key.
      this.put(TransportationModelExecutorImpl('g', 6420, 29).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 6449, 10).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 6459, 20).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\uc7ac', 6479, 19).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 6498, 21).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\udf08', 6519, 18).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 6537, 24).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 6561, 19).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u4678', 6580, 18).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 6598, 8).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 6606, 13).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 6619, 10).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u82b5', 6629, 18).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 6647, 20).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u41f7', 6667, 25).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\udd8a', 6692, 19).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 6711, 16).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 6727, 18).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u7d97', 6745, 18).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 6763, 19).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u715b', 6782, 18).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 6800, 20).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\ud101', 6820, 10).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\ue154', 6830, 17).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\ue5ca', 6847, 8).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 6855, 8).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 6863, 14).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 6877, 17).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u52c4', 6894, 17).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\ucfc0', 6911, 26).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 6937, 31).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 6968, 20).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 6988, 8).intern(), valueAt6996);
      this.put(TransportationModelExecutorImpl('\u203d', 7004, 11).intern(), valueAt3633);
      this.put(TransportationModelExecutorImpl('\uf19c', 7015, 17).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 7032, 21).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\ue164', 7053, 13).intern(), valueAt3633);
      this.put(TransportationModelExecutorImpl('\udd8b', 7066, 10).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u3dcd', 7076, 18).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 7094, 11).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u1659', 7105, 13).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u3121', 7118, 11).intern(), valueAt3633);
      this.put(TransportationModelExecutorImpl('\u7645', 7129, 14).intern(), valueAt3633);
      this.put(TransportationModelExecutorImpl('\u3336', 7143, 23).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u08d1', 7166, 19).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 7185, 18).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 7203, 17).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 7220, 11).intern(), valueAt1808);
      this.put(TransportationModelExecutorImpl('\u19ad', 7231, 10).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u665b', 7241, 31).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u118d', 7272, 18).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u5d8d', 7290, 17).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u00e6', 7307, 16).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u806f', 7323, 21).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u6ddf', 7344, 10).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\ue639', 7354, 16).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 7370, 8).intern(), valueAt3655);
      this.put(TransportationModelExecutorImpl('\0', 7378, 16).intern(), valueAt1835);
      // Key 7394 to 7403 is followed by an inline value at 7404 to 7413. A value read right after
      // its key and used once is decoded inline instead of being held in a local.
      this.put(TransportationModelExecutorImpl('\ue4f1', 7394, 10).intern(), TransportationModelExecutorImpl('\0', 7404, 10).intern());
      this.put(TransportationModelExecutorImpl('\u1ba4', 7414, 18).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\uac78', 7432, 11).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 7443, 14).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 7457, 16).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u785b', 7473, 13).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 7486, 11).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 7497, 18).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 7515, 17).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u74de', 7532, 16).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 7548, 11).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u4ef3', 7559, 7).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u4041', 7566, 10).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u08a4', 7576, 7).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 7583, 11).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u5436', 7594, 18).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u496e', 7612, 19).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 7631, 31).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 7662, 13).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u0e48', 7675, 20).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 7695, 19).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\0', 7714, 25).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\uf131', 7739, 29).intern(), valueAt1835);
      this.put(TransportationModelExecutorImpl('\u65ee', 7768, 11).intern(), valueAt1835);
      // Entries now return to earlier shared values, such as valueAt154, by reference. The same
      // value can be reached from keys in widely separated table regions.
      this.put(TransportationModelExecutorImpl('\u368d', 7779, 14).intern(), valueAt154);
      this.put(TransportationModelExecutorImpl('\u942f', 7793, 3).intern(), valueAt4540);
      this.put(TransportationModelExecutorImpl('\0', 7796, 9).intern(), valueAt4540);
      this.put(TransportationModelExecutorImpl('\0', 7805, 8).intern(), valueAt4540);
      this.put(TransportationModelExecutorImpl('\u09f8', 7813, 11).intern(), valueAt4540);
      this.put(TransportationModelExecutorImpl('\ue9bb', 7824, 13).intern(), valueAt4540);
      this.put(TransportationModelExecutorImpl('\0', 7837, 12).intern(), valueAt4540);
      this.put(TransportationModelExecutorImpl('\u9a32', 7849, 8).intern(), valueAt4540);
      this.put(TransportationModelExecutorImpl('\0', 7857, 7).intern(), valueAt4540);
      this.put(TransportationModelExecutorImpl('\0', 7864, 10).intern(), valueAt4540);
      this.put(TransportationModelExecutorImpl('\0', 7874, 9).intern(), valueAt4540);
      this.put(TransportationModelExecutorImpl('\udc61', 7883, 11).intern(), valueAt4540);
      this.put(TransportationModelExecutorImpl('\u0993', 7894, 3).intern(), valueAt4540);
      this.put(TransportationModelExecutorImpl('\0', 7897, 8).intern(), valueAt4540);
      this.put(TransportationModelExecutorImpl('\u3dce', 7905, 9).intern(), valueAt4540);
      this.put(TransportationModelExecutorImpl('\0', 7914, 10).intern(), valueAt4540);
      this.put(TransportationModelExecutorImpl('\0', 7924, 8).intern(), valueAt4540);
      this.put(TransportationModelExecutorImpl('\0', 7932, 10).intern(), valueAt4540);
      this.put(TransportationModelExecutorImpl('\u186c', 7942, 8).intern(), valueAt4540);
      this.put(TransportationModelExecutorImpl('\ud6ee', 7950, 7).intern(), valueAt4540);
      this.put(TransportationModelExecutorImpl('\u1b97', 7957, 6).intern(), valueAt154);
      this.put(TransportationModelExecutorImpl('\uc878', 7963, 12).intern(), valueAt154);
      this.put(TransportationModelExecutorImpl('\0', 7975, 9).intern(), valueAt154);
      this.put(TransportationModelExecutorImpl('\ubaf0', 7984, 15).intern(), valueAt154);
      this.put(TransportationModelExecutorImpl('\0', 7999, 10).intern(), valueAt154);
      this.put(TransportationModelExecutorImpl('\uab0e', 8009, 21).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\0', 8030, 18).intern(), valueAt659);
      this.put(TransportationModelExecutorImpl('\0', 8048, 15).intern(), valueAt659);
      this.put(TransportationModelExecutorImpl('\u29bb', 8063, 14).intern(), valueAt659);
      // The key is 16 chars at 8077 to 8092, and the value is 16 chars at 8093 to 8108. Both are
      // decoded inline, each with its own xor key.
      this.put(TransportationModelExecutorImpl('\u29f5', 8077, 16).intern(), TransportationModelExecutorImpl('\ubbf3', 8093, 16).intern());
      this.put(TransportationModelExecutorImpl('\0', 8109, 13).intern(), valueAt659);
      this.put(TransportationModelExecutorImpl('\ua2c0', 8122, 11).intern(), valueAt659);
      this.put(TransportationModelExecutorImpl('\0', 8133, 11).intern(), TransportationModelExecutorImpl('\u7164', 8144, 4).intern());
      this.put(TransportationModelExecutorImpl('\0', 8148, 18).intern(), TransportationModelExecutorImpl('\u7164', 8144, 4).intern());
      this.put(TransportationModelExecutorImpl('\0', 8166, 20).intern(), valueAt8186);
      this.put(TransportationModelExecutorImpl('\0', 8189, 10).intern(), valueAt8186);
      this.put(TransportationModelExecutorImpl('\0', 8199, 12).intern(), TransportationModelExecutorImpl('\0', 8211, 14).intern());
      this.put(TransportationModelExecutorImpl('\0', 8225, 12).intern(), valueAt8186);
      this.put(TransportationModelExecutorImpl('\u5b45', 8237, 8).intern(), valueAt8186);
      this.put(TransportationModelExecutorImpl('\0', 8245, 14).intern(), valueAt8186);
      this.put(TransportationModelExecutorImpl('\0', 8259, 3).intern(), valueAt8186);
      this.put(TransportationModelExecutorImpl('\0', 8262, 17).intern(), valueAt8186);
      this.put(TransportationModelExecutorImpl('\u4b0a', 8279, 11).intern(), valueAt8186);
      this.put(TransportationModelExecutorImpl('\u1acf', 8290, 14).intern(), valueAt8186);
      this.put(TransportationModelExecutorImpl('\ub727', 8304, 5).intern(), valueAt8186);
      this.put(TransportationModelExecutorImpl('\u37fc', 8309, 18).intern(), valueAt8186);
      this.put(TransportationModelExecutorImpl('\u070d', 8327, 11).intern(), valueAt8186);
      this.put(TransportationModelExecutorImpl('\uecb9', 8338, 12).intern(), valueAt659);
      this.put(TransportationModelExecutorImpl('\u3959', 8350, 11).intern(), valueAt659);
      this.put(TransportationModelExecutorImpl('\u5016', 8361, 15).intern(), valueAt20);
      this.put(TransportationModelExecutorImpl('\0', 8376, 11).intern(), valueAt659);
      this.put(TransportationModelExecutorImpl('\u319d', 8387, 10).intern(), valueAt659);
      this.put(TransportationModelExecutorImpl('\u02f5', 8397, 12).intern(), valueAt659);
      this.put(TransportationModelExecutorImpl('\ua558', 8409, 12).intern(), TransportationModelExecutorImpl('\0', 8421, 12).intern());
      this.put(TransportationModelExecutorImpl('\uaf8d', 8433, 11).intern(), valueAt659);
      this.put(TransportationModelExecutorImpl('\u512d', 8444, 12).intern(), valueAt659);
      this.put(TransportationModelExecutorImpl('\uae72', 8456, 12).intern(), TransportationModelExecutorImpl('\0', 8468, 12).intern());
      this.put(TransportationModelExecutorImpl('\ube68', 8480, 16).intern(), valueAt659);
      this.put(TransportationModelExecutorImpl('\0', 8496, 12).intern(), valueAt8508);
      this.put(TransportationModelExecutorImpl('\u1631', 8513, 3).intern(), valueAt8508);
      this.put(TransportationModelExecutorImpl('\0', 8516, 5).intern(), valueAt8508);
      this.put(TransportationModelExecutorImpl('\ufe11', 8521, 12).intern(), valueAt8508);
      this.put(TransportationModelExecutorImpl('\u3fb9', 8533, 9).intern(), valueAt8508);
      this.put(TransportationModelExecutorImpl('\uf4a4', 8542, 10).intern(), valueAt659);
      this.put(TransportationModelExecutorImpl('\u9755', 8552, 16).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\0', 8568, 6).intern(), valueAt296);
      // Key 8574 to 8583 is followed by an inline value at 8584 to 8593. The next key starts at
      // 8594.
      this.put(TransportationModelExecutorImpl('\0', 8574, 10).intern(), TransportationModelExecutorImpl('\0', 8584, 10).intern());
      this.put(TransportationModelExecutorImpl('\0', 8594, 10).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\u1da0', 8604, 5).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\u68ab', 8609, 6).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\0', 8615, 4).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\0', 8619, 8).intern(), TransportationModelExecutorImpl('\u4ae3', 8627, 8).intern());
      this.put(TransportationModelExecutorImpl('\0', 8635, 9).intern(), valueAt659);
      this.put(TransportationModelExecutorImpl('\u4953', 8644, 7).intern(), valueAt6996);
      this.put(TransportationModelExecutorImpl('\0', 8651, 4).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\u1c6b', 8655, 5).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\0', 8660, 12).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\0', 8672, 6).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\0', 8678, 8).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\0', 8686, 6).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\0', 8692, 9).intern(), valueAt659);
      this.put(TransportationModelExecutorImpl('\0', 8701, 15).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\0', 8716, 4).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\u6a1f', 8720, 10).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\ua9d8', 8730, 16).intern(), valueAt20);
      this.put(TransportationModelExecutorImpl('\0', 8746, 6).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\0', 8752, 4).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\ud642', 8756, 10).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\uc40e', 8766, 12).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\uc20f', 8778, 8).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\0', 8786, 13).intern(), TransportationModelExecutorImpl('\u551a', 8799, 4).intern());
      this.put(TransportationModelExecutorImpl('\0', 8803, 15).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\ud40a', 8818, 20).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\0', 8838, 6).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\uc894', 8844, 4).intern(), TransportationModelExecutorImpl('\u551a', 8799, 4).intern());
      this.put(TransportationModelExecutorImpl('\u85c8', 8848, 16).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\u435c', 8864, 10).intern(), valueAt72);
      this.put(TransportationModelExecutorImpl('\0', 8874, 5).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\u44fd', 8879, 4).intern(), TransportationModelExecutorImpl('\u8254', 8883, 13).intern());
      this.put(TransportationModelExecutorImpl('\ud15e', 8896, 7).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\u2adf', 8903, 17).intern(), valueAt659);
      this.put(TransportationModelExecutorImpl('\0', 8920, 9).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\0', 8929, 5).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\u769e', 8934, 18).intern(), TransportationModelExecutorImpl('\0', 8211, 14).intern());
      this.put(TransportationModelExecutorImpl('\u540a', 8952, 9).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\0', 8961, 14).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\0', 8975, 16).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\0', 8991, 8).intern(), TransportationModelExecutorImpl('\0', 8999, 3).intern());
      this.put(TransportationModelExecutorImpl('\0', 9002, 13).intern(), valueAt4540);
      this.put(TransportationModelExecutorImpl('\u51a0', 9015, 13).intern(), TransportationModelExecutorImpl('\0', 8999, 3).intern());
      this.put(TransportationModelExecutorImpl('\u1635', 9028, 10).intern(), TransportationModelExecutorImpl('\0', 8999, 3).intern());
      this.put(TransportationModelExecutorImpl('\0', 9038, 9).intern(), valueAt9047);
      this.put(TransportationModelExecutorImpl('\ud958', 9052, 9).intern(), TransportationModelExecutorImpl('\0', 8999, 3).intern());
      this.put(TransportationModelExecutorImpl('\0', 9061, 19).intern(), TransportationModelExecutorImpl('\0', 8211, 14).intern());
      this.put(TransportationModelExecutorImpl('\0', 9080, 7).intern(), TransportationModelExecutorImpl('\0', 8211, 14).intern());
      this.put(TransportationModelExecutorImpl('\0', 9087, 23).intern(), TransportationModelExecutorImpl('\u551a', 8799, 4).intern());
      this.put(TransportationModelExecutorImpl('\0', 9110, 11).intern(), valueAt9121);
      this.put(TransportationModelExecutorImpl('\u27a9', 9131, 5).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\0', 9136, 4).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\0', 9140, 8).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\uc25c', 9148, 7).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\ub590', 9155, 9).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\0', 9164, 10).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\u56fd', 9174, 4).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\u100c', 9178, 8).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\0', 9186, 14).intern(), valueAt6996);
      this.put(TransportationModelExecutorImpl('\uf08f', 9200, 10).intern(), valueAt109);
      this.put(TransportationModelExecutorImpl('\u3a6e', 9210, 10).intern(), TransportationModelExecutorImpl('\0', 9220, 10).intern());
      this.put(TransportationModelExecutorImpl('\0', 9230, 8).intern(), valueAt154);
      this.put(TransportationModelExecutorImpl('\0', 9238, 15).intern(), TransportationModelExecutorImpl('\0', 9253, 15).intern());
      this.put(TransportationModelExecutorImpl('\u0ada', 9268, 10).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\u467b', 9278, 16).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\0', 9294, 17).intern(), valueAt1703);
      this.put(TransportationModelExecutorImpl('\0', 9311, 12).intern(), valueAt1703);
      this.put(TransportationModelExecutorImpl('\uc22a', 9323, 15).intern(), valueAt20);
      this.put(TransportationModelExecutorImpl('\uebe2', 9338, 10).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\u20b6', 9348, 19).intern(), valueAt9367);
      this.put(TransportationModelExecutorImpl('\0', 9373, 11).intern(), valueAt1703);
      this.put(TransportationModelExecutorImpl('\0', 9384, 19).intern(), valueAt1703);
      this.put(TransportationModelExecutorImpl('\0', 9403, 7).intern(), TransportationModelExecutorImpl('\0', 9410, 15).intern());
      this.put(TransportationModelExecutorImpl('\ucbaf', 9425, 4).intern(), valueAt72);
      this.put(TransportationModelExecutorImpl('\0', 9429, 12).intern(), TransportationModelExecutorImpl('\u6b19', 9441, 12).intern());
      this.put(TransportationModelExecutorImpl('\u7a70', 9453, 19).intern(), TransportationModelExecutorImpl('\0', 9472, 23).intern());
      this.put(TransportationModelExecutorImpl('\0', 9495, 16).intern(), TransportationModelExecutorImpl('\0', 9472, 23).intern());
      this.put(TransportationModelExecutorImpl('\u6b14', 9511, 9).intern(), TransportationModelExecutorImpl('\0', 9520, 9).intern());
      this.put(TransportationModelExecutorImpl('\0', 9529, 10).intern(), TransportationModelExecutorImpl('\0', 9539, 10).intern());
      this.put(TransportationModelExecutorImpl('\0', 9549, 19).intern(), TransportationModelExecutorImpl('\0', 9568, 7).intern());
      this.put(TransportationModelExecutorImpl('\0', 9575, 12).intern(), TransportationModelExecutorImpl('\ua9ee', 9587, 12).intern());
      this.put(TransportationModelExecutorImpl('\0', 9599, 19).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\u333d', 9618, 14).intern(), TransportationModelExecutorImpl('\0', 9632, 14).intern());
      this.put(TransportationModelExecutorImpl('\0', 9646, 9).intern(), TransportationModelExecutorImpl('\0', 9520, 9).intern());
      this.put(TransportationModelExecutorImpl('\u35a3', 9655, 17).intern(), TransportationModelExecutorImpl('\0', 9410, 15).intern());
      this.put(TransportationModelExecutorImpl('\0', 9672, 10).intern(), valueAt9367);
      this.put(TransportationModelExecutorImpl('\0', 9682, 7).intern(), TransportationModelExecutorImpl('\0', 9689, 7).intern());
      this.put(TransportationModelExecutorImpl('\u66cc', 9696, 14).intern(), valueAt9710);
      this.put(TransportationModelExecutorImpl('\0', 9725, 13).intern(), valueAt9710);
      this.put(TransportationModelExecutorImpl('\0', 9738, 18).intern(), valueAt9710);
      this.put(TransportationModelExecutorImpl('\u9f09', 9756, 12).intern(), valueAt9710);
      this.put(TransportationModelExecutorImpl('\0', 9768, 16).intern(), TransportationModelExecutorImpl('\u37be', 9784, 7).intern());
      this.put(TransportationModelExecutorImpl('\u0a7e', 9791, 15).intern(), valueAt9710);
      this.put(TransportationModelExecutorImpl('\0', 9806, 14).intern(), valueAt9710);
      this.put(TransportationModelExecutorImpl('\0', 9820, 10).intern(), valueAt9710);
      this.put(TransportationModelExecutorImpl('\ud696', 9830, 8).intern(), TransportationModelExecutorImpl('\u7540', 9838, 8).intern());
      this.put(TransportationModelExecutorImpl('\0', 9846, 13).intern(), TransportationModelExecutorImpl('\u7540', 9838, 8).intern());
      this.put(TransportationModelExecutorImpl('\0', 9859, 16).intern(), valueAt9710);
      this.put(TransportationModelExecutorImpl('\0', 9875, 11).intern(), valueAt9710);
      this.put(TransportationModelExecutorImpl('\ua841', 9886, 20).intern(), valueAt9710);
      this.put(TransportationModelExecutorImpl('\0', 9906, 12).intern(), valueAt9710);
      this.put(TransportationModelExecutorImpl('\u5f28', 9918, 18).intern(), valueAt9710);
      this.put(TransportationModelExecutorImpl('\u5d1a', 9936, 12).intern(), valueAt9710);
      this.put(TransportationModelExecutorImpl('\0', 9948, 18).intern(), valueAt9710);
      this.put(TransportationModelExecutorImpl('\0', 9966, 12).intern(), valueAt6996);
      this.put(TransportationModelExecutorImpl('\0', 9978, 13).intern(), TransportationModelExecutorImpl('\ua7cf', 9991, 13).intern());
      this.put(TransportationModelExecutorImpl('\0', 10004, 10).intern(), valueAt9367);
      this.put(TransportationModelExecutorImpl('\u845d', 10014, 11).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\u4bd6', 10025, 6).intern(), valueAt9367);
      this.put(TransportationModelExecutorImpl('\u5f0d', 10031, 18).intern(), valueAt9367);
      this.put(TransportationModelExecutorImpl('\u63ea', 10049, 15).intern(), valueAt9367);
      this.put(TransportationModelExecutorImpl('\u6f79', 10064, 15).intern(), valueAt9367);
      this.put(TransportationModelExecutorImpl('\ufd45', 10079, 17).intern(), valueAt9367);
      this.put(TransportationModelExecutorImpl('\0', 10096, 19).intern(), valueAt9367);
      this.put(TransportationModelExecutorImpl('\0', 10115, 21).intern(), valueAt9367);
      this.put(TransportationModelExecutorImpl('\uf462', 10136, 15).intern(), valueAt9367);
      this.put(TransportationModelExecutorImpl('\0', 10151, 12).intern(), valueAt9367);
      // The key is 7 chars at 10163 to 10169, and the value is 7 chars at 10170 to 10176. Both use
      // xor key '\0', so each decoded char depends only on the table char and its position.
      this.put(TransportationModelExecutorImpl('\0', 10163, 7).intern(), TransportationModelExecutorImpl('\0', 10170, 7).intern());
      this.put(TransportationModelExecutorImpl('\0', 10177, 11).intern(), TransportationModelExecutorImpl('\u5cf3', 10188, 11).intern());
      this.put(TransportationModelExecutorImpl('\u9d76', 10199, 11).intern(), TransportationModelExecutorImpl('\0', 9410, 15).intern());
      this.put(TransportationModelExecutorImpl('\u88f4', 10210, 6).intern(), TransportationModelExecutorImpl('\0', 10216, 6).intern());
      this.put(TransportationModelExecutorImpl('\ud3c4', 10222, 13).intern(), valueAt10235);
      this.put(TransportationModelExecutorImpl('\u17f1', 10240, 17).intern(), valueAt10235);
      this.put(TransportationModelExecutorImpl('\u20fa', 10257, 16).intern(), valueAt10235);
      this.put(TransportationModelExecutorImpl('\u94fa', 10273, 6).intern(), valueAt9121);
      this.put(TransportationModelExecutorImpl('\0', 10279, 22).intern(), valueAt10301);
      this.put(TransportationModelExecutorImpl('\u217d', 10316, 13).intern(), valueAt10301);
      this.put(TransportationModelExecutorImpl('\0', 10329, 14).intern(), valueAt10301);
      this.put(TransportationModelExecutorImpl('\u96a5', 10343, 14).intern(), valueAt10301);
      this.put(TransportationModelExecutorImpl('\0', 10357, 17).intern(), valueAt9121);
      this.put(TransportationModelExecutorImpl('\0', 10374, 13).intern(), valueAt10301);
      this.put(TransportationModelExecutorImpl('\0', 10387, 11).intern(), valueAt9121);
      this.put(TransportationModelExecutorImpl('\ub52b', 10398, 15).intern(), valueAt10301);
      this.put(TransportationModelExecutorImpl('\u2c53', 10413, 13).intern(), valueAt9121);
      this.put(TransportationModelExecutorImpl('\0', 10426, 12).intern(), valueAt10301);
      this.put(TransportationModelExecutorImpl('\0', 10438, 14).intern(), TransportationModelExecutorImpl('\0', 10452, 9).intern());
      this.put(TransportationModelExecutorImpl('\u5e19', 10461, 9).intern(), TransportationModelExecutorImpl('\0', 10452, 9).intern());
      this.put(TransportationModelExecutorImpl('\u2a44', 10470, 14).intern(), valueAt9121);
      this.put(TransportationModelExecutorImpl('\0', 10484, 16).intern(), valueAt9121);
      this.put(TransportationModelExecutorImpl('\0', 10500, 11).intern(), valueAt10301);
      this.put(TransportationModelExecutorImpl('\0', 10511, 11).intern(), valueAt10235);
      this.put(TransportationModelExecutorImpl('\u6790', 10522, 16).intern(), valueAt10538);
      this.put(TransportationModelExecutorImpl('\uf83e', 10554, 15).intern(), valueAt10538);
      this.put(TransportationModelExecutorImpl('\0', 10569, 6).intern(), valueAt10538);
      this.put(TransportationModelExecutorImpl('\u3008', 10575, 6).intern(), valueAt10538);
      this.put(TransportationModelExecutorImpl('\u4f2a', 10581, 16).intern(), valueAt10538);
      this.put(TransportationModelExecutorImpl('\u8ddc', 10597, 12).intern(), valueAt10538);
      this.put(TransportationModelExecutorImpl('\ud01c', 10609, 12).intern(), valueAt10538);
      this.put(TransportationModelExecutorImpl('\u2a8a', 10621, 9).intern(), valueAt10538);
      this.put(TransportationModelExecutorImpl('\0', 10630, 6).intern(), valueAt10538);
      this.put(TransportationModelExecutorImpl('\0', 10636, 11).intern(), valueAt10538);
      this.put(TransportationModelExecutorImpl('\0', 10647, 6).intern(), valueAt10538);
      this.put(TransportationModelExecutorImpl('\u9ef5', 10653, 11).intern(), valueAt10538);
      this.put(TransportationModelExecutorImpl('\0', 10664, 9).intern(), valueAt10538);
      this.put(TransportationModelExecutorImpl('\0', 10673, 6).intern(), valueAt10538);
      this.put(TransportationModelExecutorImpl('\u9941', 10679, 8).intern(), valueAt10538);
      this.put(TransportationModelExecutorImpl('\ubb1b', 10687, 10).intern(), valueAt9367);
      this.put(TransportationModelExecutorImpl('\0', 10697, 9).intern(), valueAt10235);
      this.put(TransportationModelExecutorImpl('\0', 10706, 14).intern(), TransportationModelExecutorImpl('\0', 9410, 15).intern());
      this.put(TransportationModelExecutorImpl('\u6439', 10720, 12).intern(), valueAt10235);
      this.put(TransportationModelExecutorImpl('\0', 10732, 6).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\0', 10738, 15).intern(), TransportationModelExecutorImpl('\0', 10753, 15).intern());
      this.put(TransportationModelExecutorImpl('\u4919', 10768, 14).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\0', 10786, 14).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\0', 10800, 12).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\0', 10812, 19).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\0', 10831, 10).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\uc8de', 10841, 15).intern(), TransportationModelExecutorImpl('\0', 10856, 10).intern());
      this.put(TransportationModelExecutorImpl('\0', 10866, 11).intern(), TransportationModelExecutorImpl('\0', 10877, 10).intern());
      this.put(TransportationModelExecutorImpl('\0', 10887, 13).intern(), TransportationModelExecutorImpl('\0', 10877, 10).intern());
      this.put(TransportationModelExecutorImpl('\u30ed', 10900, 15).intern(), TransportationModelExecutorImpl('\0', 10915, 15).intern());
      this.put(TransportationModelExecutorImpl('\0', 10930, 10).intern(), TransportationModelExecutorImpl('\0', 10940, 9).intern());
      this.put(TransportationModelExecutorImpl('\uc8a0', 10949, 4).intern(), TransportationModelExecutorImpl('\0', 10953, 4).intern());
      this.put(TransportationModelExecutorImpl('\0', 10957, 10).intern(), TransportationModelExecutorImpl('\uef81', 10967, 3).intern());
      this.put(TransportationModelExecutorImpl('\u4222', 10970, 10).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\0', 10980, 12).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\u1a0f', 10992, 13).intern(), TransportationModelExecutorImpl('\0', 11005, 10).intern());
      this.put(TransportationModelExecutorImpl('\0', 11015, 9).intern(), TransportationModelExecutorImpl('\u2318', 11024, 12).intern());
      this.put(TransportationModelExecutorImpl('\0', 11036, 10).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\udb66', 11046, 9).intern(), TransportationModelExecutorImpl('\u0e34', 11055, 9).intern());
      this.put(TransportationModelExecutorImpl('\0', 11064, 11).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\0', 11075, 16).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\uf01f', 11091, 12).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\uece4', 11103, 11).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\uc896', 11114, 8).intern(), TransportationModelExecutorImpl('\u90cc', 11122, 8).intern());
      this.put(TransportationModelExecutorImpl('\uaafb', 11130, 12).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\ub56a', 11142, 21).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\u4f5f', 11163, 18).intern(), TransportationModelExecutorImpl('\0', 10452, 9).intern());
      this.put(TransportationModelExecutorImpl('\uf1aa', 11181, 7).intern(), TransportationModelExecutorImpl('\0', 10452, 9).intern());
      this.put(TransportationModelExecutorImpl('\0', 11188, 14).intern(), valueAt1808);
      this.put(TransportationModelExecutorImpl('\u5d4c', 11202, 14).intern(), valueAt11216);
      this.put(TransportationModelExecutorImpl('\0', 11229, 17).intern(), valueAt11216);
      this.put(TransportationModelExecutorImpl('\0', 11246, 8).intern(), valueAt11216);
      this.put(TransportationModelExecutorImpl('\0', 11254, 10).intern(), valueAt11216);
      this.put(TransportationModelExecutorImpl('\u37e7', 11264, 14).intern(), valueAt11216);
      this.put(TransportationModelExecutorImpl('\0', 11278, 11).intern(), valueAt11216);
      this.put(TransportationModelExecutorImpl('\uf550', 11289, 10).intern(), TransportationModelExecutorImpl('\0', 11299, 9).intern());
      this.put(TransportationModelExecutorImpl('\u2b0c', 11308, 13).intern(), valueAt11216);
      this.put(TransportationModelExecutorImpl('\0', 11321, 10).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\u9e5f', 11331, 26).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\u52a6', 11357, 17).intern(), TransportationModelExecutorImpl('\0', 11374, 17).intern());
      this.put(TransportationModelExecutorImpl('\0', 11391, 14).intern(), TransportationModelExecutorImpl('\u5b88', 11405, 11).intern());
      this.put(TransportationModelExecutorImpl('\0', 11416, 12).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\u2347', 11428, 12).intern(), TransportationModelExecutorImpl('\0', 10953, 4).intern());
      this.put(TransportationModelExecutorImpl('\0', 11440, 17).intern(), TransportationModelExecutorImpl('\0', 10953, 4).intern());
      this.put(TransportationModelExecutorImpl('\0', 11457, 16).intern(), TransportationModelExecutorImpl('\0', 11473, 16).intern());
      this.put(TransportationModelExecutorImpl('\0', 11489, 13).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\u8f1b', 11502, 14).intern(), TransportationModelExecutorImpl('\0', 11516, 13).intern());
      this.put(TransportationModelExecutorImpl('\0', 11529, 9).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\u2fb7', 11538, 9).intern(), TransportationModelExecutorImpl('\0', 11547, 9).intern());
      this.put(TransportationModelExecutorImpl('\u4dc4', 11556, 11).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\uab74', 11567, 19).intern(), TransportationModelExecutorImpl('\uc47f', 11586, 19).intern());
      this.put(TransportationModelExecutorImpl('\0', 11605, 17).intern(), TransportationModelExecutorImpl('\u8f00', 11622, 16).intern());
      this.put(TransportationModelExecutorImpl('\0', 11638, 21).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\u0e38', 11659, 13).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\u1ad0', 11672, 11).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\u73c2', 11683, 11).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\udd94', 11694, 26).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\u168e', 11720, 15).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\0', 11735, 13).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\0', 11748, 11).intern(), valueAt1687);
      this.put(TransportationModelExecutorImpl('\u698d', 11759, 15).intern(), valueAt1687);
      this.put(TransportationModelExecutorImpl('\ud564', 11774, 11).intern(), TransportationModelExecutorImpl('\0', 11785, 7).intern());
      this.put(TransportationModelExecutorImpl('\0', 11792, 17).intern(), valueAt1808);
      this.put(TransportationModelExecutorImpl('\0', 11809, 10).intern(), valueAt1808);
      this.put(TransportationModelExecutorImpl('\u7699', 11819, 7).intern(), valueAt1808);
      this.put(TransportationModelExecutorImpl('\0', 11826, 11).intern(), valueAt1808);
      this.put(TransportationModelExecutorImpl('\0', 11837, 11).intern(), valueAt1808);
      this.put(TransportationModelExecutorImpl('\0', 11848, 14).intern(), valueAt1808);
      this.put(TransportationModelExecutorImpl('\ud3b4', 11862, 11).intern(), valueAt1808);
      this.put(TransportationModelExecutorImpl('\uaafc', 11873, 12).intern(), valueAt1808);
      this.put(TransportationModelExecutorImpl('\u74c7', 11885, 12).intern(), valueAt1808);
      this.put(TransportationModelExecutorImpl('\0', 11897, 13).intern(), TransportationModelExecutorImpl('\u9194', 11910, 13).intern());
      this.put(TransportationModelExecutorImpl('\0', 11923, 17).intern(), valueAt1808);
      this.put(TransportationModelExecutorImpl('\ue06a', 11940, 11).intern(), valueAt1808);
      this.put(TransportationModelExecutorImpl('\0', 11951, 12).intern(), valueAt1808);
      this.put(TransportationModelExecutorImpl('\0', 11963, 15).intern(), TransportationModelExecutorImpl('\u9194', 11910, 13).intern());
      this.put(TransportationModelExecutorImpl('\u5a79', 11978, 12).intern(), valueAt1808);
      this.put(TransportationModelExecutorImpl('\u4f9f', 11990, 21).intern(), valueAt1808);
      // Key 12011 to 12021 is followed by an inline value at 12022 to 12032. The next key begins
      // at 12033.
      this.put(TransportationModelExecutorImpl('\0', 12011, 11).intern(), TransportationModelExecutorImpl('\0', 12022, 11).intern());
      this.put(TransportationModelExecutorImpl('\0', 12033, 7).intern(), valueAt1808);
      this.put(TransportationModelExecutorImpl('\uad35', 12040, 9).intern(), valueAt1808);
      this.put(TransportationModelExecutorImpl('\u1612', 12049, 11).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\0', 12060, 23).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\u4a8b', 12083, 22).intern(), TransportationModelExecutorImpl('\u04be', 12105, 10).intern());
      this.put(TransportationModelExecutorImpl('\u2970', 12115, 14).intern(), TransportationModelExecutorImpl('\u04be', 12105, 10).intern());
      this.put(TransportationModelExecutorImpl('\0', 12129, 11).intern(), valueAt3655);
      this.put(TransportationModelExecutorImpl('\0', 12140, 13).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\0', 12153, 11).intern(), TransportationModelExecutorImpl('\0', 12164, 11).intern());
      this.put(TransportationModelExecutorImpl('\0', 12175, 9).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\u2ed4', 12184, 8).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\0', 12192, 14).intern(), TransportationModelExecutorImpl('\0', 12206, 13).intern());
      this.put(TransportationModelExecutorImpl('\uf1ff', 12219, 23).intern(), TransportationModelExecutorImpl('\0', 12242, 12).intern());
      this.put(TransportationModelExecutorImpl('\0', 12254, 20).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\0', 12274, 10).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\u79bf', 12284, 12).intern(), TransportationModelExecutorImpl('\u04be', 12105, 10).intern());
      this.put(TransportationModelExecutorImpl('\0', 12296, 14).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\u08bf', 12310, 11).intern(), valueAt9367);
      this.put(TransportationModelExecutorImpl('\ud870', 12321, 16).intern(), TransportationModelExecutorImpl('\u4a7c', 12337, 16).intern());
      this.put(TransportationModelExecutorImpl('\ua1dd', 12353, 13).intern(), valueAt3655);
      this.put(TransportationModelExecutorImpl('\0', 12366, 13).intern(), TransportationModelExecutorImpl('\u89bb', 12379, 12).intern());
      this.put(TransportationModelExecutorImpl('\0', 12391, 20).intern(), TransportationModelExecutorImpl('\u04be', 12105, 10).intern());
      this.put(TransportationModelExecutorImpl('\u349e', 12411, 14).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\0', 12425, 10).intern(), TransportationModelExecutorImpl('\u3eff', 12435, 7).intern());
      this.put(TransportationModelExecutorImpl('\u79fe', 12442, 15).intern(), TransportationModelExecutorImpl('\u3eff', 12435, 7).intern());
      this.put(TransportationModelExecutorImpl('\0', 12457, 6).intern(), TransportationModelExecutorImpl('\0', 12463, 6).intern());
      this.put(TransportationModelExecutorImpl('\0', 12469, 19).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\0', 12488, 9).intern(), TransportationModelExecutorImpl('\u2d2a', 12497, 9).intern());
      this.put(TransportationModelExecutorImpl('\u840c', 12506, 16).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\ud419', 12522, 13).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\u46ed', 12535, 20).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\uea3c', 12555, 6).intern(), valueAt1687);
      // A key at 12561 to 12574 is mapped back to the 3-char value near offset 10967. Entries may
      // point to values stored far before them in the table.
      this.put(TransportationModelExecutorImpl('\ucc54', 12561, 14).intern(), TransportationModelExecutorImpl('\uef81', 10967, 3).intern());
      this.put(TransportationModelExecutorImpl('\ud25d', 12575, 14).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\uf575', 12589, 20).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\u7c15', 12609, 18).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\0', 12627, 17).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\0', 12644, 14).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\u7893', 12658, 15).intern(), TransportationModelExecutorImpl('\0', 10915, 15).intern());
      this.put(TransportationModelExecutorImpl('\0', 12673, 16).intern(), TransportationModelExecutorImpl('\0', 10915, 15).intern());
      this.put(TransportationModelExecutorImpl('\u23f0', 12689, 11).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\0', 12700, 10).intern(), TransportationModelExecutorImpl('\0', 12242, 12).intern());
      this.put(TransportationModelExecutorImpl('\0', 12710, 9).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\u053b', 12719, 6).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\ua043', 12725, 12).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\uaa04', 12737, 17).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\0', 12754, 20).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\u4c24', 12774, 11).intern(), TransportationModelExecutorImpl('\u24f5', 12785, 13).intern());
      this.put(TransportationModelExecutorImpl('\0', 12798, 12).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\ue311', 12810, 29).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\0', 12839, 9).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\u4420', 12848, 12).intern(), TransportationModelExecutorImpl('\u5b88', 11405, 11).intern());
      this.put(TransportationModelExecutorImpl('\0', 12860, 11).intern(), valueAt6996);
      this.put(TransportationModelExecutorImpl('\u66e4', 12871, 9).intern(), valueAt6996);
      this.put(TransportationModelExecutorImpl('\ucf98', 12880, 8).intern(), TransportationModelExecutorImpl('\0', 11547, 9).intern());
      this.put(TransportationModelExecutorImpl('\0', 12888, 15).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\0', 12903, 18).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\0', 12921, 15).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\u7227', 12936, 11).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\ua618', 12947, 10).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\u71e7', 12957, 15).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\u4297', 12972, 18).intern(), TransportationModelExecutorImpl('\0', 12990, 18).intern());
      this.put(TransportationModelExecutorImpl('\udd38', 13008, 11).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\0', 13019, 16).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\u8fc6', 13035, 18).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\ue5cc', 13053, 14).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\u0552', 13067, 18).intern(), TransportationModelExecutorImpl('\u0d24', 13085, 9).intern());
      this.put(TransportationModelExecutorImpl('\u6c05', 13094, 18).intern(), TransportationModelExecutorImpl('\uef81', 10967, 3).intern());
      this.put(TransportationModelExecutorImpl('\0', 13112, 14).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\0', 13126, 11).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\0', 13137, 13).intern(), TransportationModelExecutorImpl('\u24f5', 12785, 13).intern());
      this.put(TransportationModelExecutorImpl('\ue554', 13150, 14).intern(), TransportationModelExecutorImpl('\u24f5', 12785, 13).intern());
      this.put(TransportationModelExecutorImpl('\u4959', 13164, 10).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\0', 13174, 8).intern(), TransportationModelExecutorImpl('\0', 13182, 8).intern());
      this.put(TransportationModelExecutorImpl('\0', 13190, 10).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\u1fe0', 13200, 13).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\u54bf', 13213, 13).intern(), valueAt10782);
      // Both key and value here are only 3 chars long. With positions 0 to 2, just two of the
      // chars get a nonzero position term.
      this.put(TransportationModelExecutorImpl('\ua2aa', 13226, 3).intern(), TransportationModelExecutorImpl('\uef81', 10967, 3).intern());
      this.put(TransportationModelExecutorImpl('\0', 13229, 19).intern(), TransportationModelExecutorImpl('\u12a7', 13248, 10).intern());
      this.put(TransportationModelExecutorImpl('\0', 13258, 16).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\udb2d', 13274, 16).intern(), TransportationModelExecutorImpl('\u8a9e', 13290, 7).intern());
      this.put(TransportationModelExecutorImpl('\0', 13297, 15).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\0', 13312, 11).intern(), valueAt11216);
      this.put(TransportationModelExecutorImpl('\u2f7a', 13323, 13).intern(), TransportationModelExecutorImpl('\0', 12242, 12).intern());
      this.put(TransportationModelExecutorImpl('\0', 13336, 13).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\0', 13349, 22).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\0', 13371, 16).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\uf646', 13387, 13).intern(), TransportationModelExecutorImpl('\u79ef', 13400, 13).intern());
      this.put(TransportationModelExecutorImpl('\uef77', 13413, 14).intern(), TransportationModelExecutorImpl('\u0e34', 11055, 9).intern());
      this.put(TransportationModelExecutorImpl('\u0b91', 13427, 10).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\u10e2', 13437, 16).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\u9249', 13453, 11).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\u95f9', 13464, 15).intern(), TransportationModelExecutorImpl('\0', 11005, 10).intern());
      this.put(TransportationModelExecutorImpl('\u6892', 13479, 10).intern(), valueAt10782);
      this.put(TransportationModelExecutorImpl('\uda62', 13489, 18).intern(), valueAt13507);
      this.put(TransportationModelExecutorImpl('\u61e8', 13516, 7).intern(), valueAt13523);
      this.put(TransportationModelExecutorImpl('\u1787', 13530, 18).intern(), valueAt13523);
      this.put(TransportationModelExecutorImpl('\0', 13548, 12).intern(), valueAt13523);
      this.put(TransportationModelExecutorImpl('\u5416', 13560, 14).intern(), valueAt13523);
      this.put(TransportationModelExecutorImpl('\u04c1', 13574, 15).intern(), valueAt13523);
      this.put(TransportationModelExecutorImpl('\0', 13589, 16).intern(), valueAt13523);
      this.put(TransportationModelExecutorImpl('\0', 13605, 12).intern(), valueAt13523);
      this.put(TransportationModelExecutorImpl('\ucd86', 13617, 13).intern(), valueAt13523);
      this.put(TransportationModelExecutorImpl('\uc1e5', 13630, 5).intern(), valueAt13523);
      this.put(TransportationModelExecutorImpl('\ue6f5', 13635, 14).intern(), valueAt13507);
      this.put(TransportationModelExecutorImpl('\0', 13649, 24).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\0', 13673, 11).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\ubaac', 13684, 13).intern(), valueAt13507);
      this.put(TransportationModelExecutorImpl('\0', 13697, 15).intern(), valueAt13507);
      this.put(TransportationModelExecutorImpl('\0', 13712, 11).intern(), TransportationModelExecutorImpl('\0', 13723, 11).intern());
      this.put(TransportationModelExecutorImpl('\0', 13734, 8).intern(), TransportationModelExecutorImpl('\0', 13723, 11).intern());
      this.put(TransportationModelExecutorImpl('\0', 13742, 8).intern(), TransportationModelExecutorImpl('\0', 13723, 11).intern());
      this.put(TransportationModelExecutorImpl('\0', 13750, 9).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\0', 13759, 6).intern(), TransportationModelExecutorImpl('\u3782', 13765, 6).intern());
      this.put(TransportationModelExecutorImpl('\uecbc', 13771, 14).intern(), valueAt13507);
      this.put(TransportationModelExecutorImpl('\uc11f', 13785, 14).intern(), valueAt13507);
      this.put(TransportationModelExecutorImpl('\u6448', 13799, 8).intern(), valueAt13507);
      this.put(TransportationModelExecutorImpl('\0', 13807, 5).intern(), valueAt9047);
      this.put(TransportationModelExecutorImpl('\0', 13812, 15).intern(), valueAt9047);
      this.put(TransportationModelExecutorImpl('\u1e48', 13827, 14).intern(), valueAt9047);
      this.put(TransportationModelExecutorImpl('\0', 13841, 6).intern(), valueAt9047);
      this.put(TransportationModelExecutorImpl('\0', 13847, 10).intern(), valueAt9047);
      this.put(TransportationModelExecutorImpl('\0', 13857, 3).intern(), valueAt9047);
      this.put(TransportationModelExecutorImpl('\0', 13860, 5).intern(), valueAt9047);
      this.put(TransportationModelExecutorImpl('\ud30d', 13865, 6).intern(), valueAt9047);
      this.put(TransportationModelExecutorImpl('\uc7e9', 13871, 15).intern(), valueAt9047);
      this.put(TransportationModelExecutorImpl('\0', 13886, 18).intern(), valueAt13904);
      this.put(TransportationModelExecutorImpl('\u9301', 13917, 13).intern(), TransportationModelExecutorImpl('\u3dbd', 13930, 14).intern());
      this.put(TransportationModelExecutorImpl('\0', 13944, 4).intern(), valueAt13507);
      this.put(TransportationModelExecutorImpl('\0', 13948, 4).intern(), valueAt296);
      this.put(TransportationModelExecutorImpl('\u356e', 13952, 7).intern(), TransportationModelExecutorImpl('\0', 13959, 7).intern());
      this.put(TransportationModelExecutorImpl('\0', 13966, 19).intern(), TransportationModelExecutorImpl('\u818c', 13985, 10).intern());
      this.put(TransportationModelExecutorImpl('\u753b', 13995, 9).intern(), valueAt13507);
      this.put(TransportationModelExecutorImpl('\0', 14004, 10).intern(), TransportationModelExecutorImpl('\0', 14014, 10).intern());
      this.put(TransportationModelExecutorImpl('\u22ab', 14024, 4).intern(), TransportationModelExecutorImpl('\0', 14014, 10).intern());
      this.put(TransportationModelExecutorImpl('\0', 14028, 26).intern(), TransportationModelExecutorImpl('\ua2b9', 256, 7).intern());
      this.put(TransportationModelExecutorImpl('\0', 14054, 13).intern(), valueAt13904);
      this.put(TransportationModelExecutorImpl('\u2b7e', 14067, 8).intern(), valueAt13904);
      this.put(TransportationModelExecutorImpl('\0', 14075, 5).intern(), valueAt13904);
      this.put(TransportationModelExecutorImpl('\0', 14080, 12).intern(), valueAt13904);
      this.put(TransportationModelExecutorImpl('\0', 14092, 22).intern(), TransportationModelExecutorImpl('\ub590', 14114, 15).intern());
      // This is the last decode. It reads offsets 14129 to 14141, ending at the table's final
      // index. Any new entry needs the table array to grow.
      this.put(TransportationModelExecutorImpl('\0', 14129, 13).intern(), valueAt13507);
   }

   // Decodes `length` characters of the shared table starting at `offset`, xor-ing each one
   // with its position scaled by the table key and with the given character.
   private static String TransportationModelExecutorImpl(char key, int offset, int length) {
      // Offset 45 plus TransportationModelExecutor decides this call's branch. Every length passed
      // here is positive, so the loop body runs at least once and each call advances
      // TransportationModelExecutor by 68 modulo 128: (x + 93) % 128, then + 103, then % 128.
      // Starting from 1, the counter stays odd, so this sum is always even.
      int counter = TransportationModelExecutor + 45;
      // Stores the sum modulo 128 into the other counter. The loop below overwrites it before it
      // is read again, so it never affects the decoded text.
      executeInternal = counter % 128;
      char xorKey;
      int start;
      int count;
      char[] decoded;
      int index;
      // An even counter selects case 0, which begins at index 0. The other branch begins at index
      // 1 and is reached only if the counter becomes odd. With the calls shown, starting from 1,
      // case 0 runs every time.
      switch (counter % 2 != 0 ? 1 : 0) {
         case 0:
            xorKey = key;
            start = offset;
            count = length;
            decoded = new char[count];
            index = 0;
            break;
         // Same setup as case 0 except for the starting index. Position 0 of the result is then
         // never written and keeps its default value '\0'.
         default:
            xorKey = key;
            start = offset;
            count = length;
            decoded = new char[count];
            index = 1;
            break;
      }

      // The loop ends only through the return in case 81, after index reaches count. A length of 0
      // returns an empty string at once; a negative length has already thrown
      // NegativeArraySizeException at the array allocation.
      while (true) {
         // The constants 33 and 81 only pick a case. 81 handles the finished result, and any other
         // value, here 33, falls to default to decode one more char.
         switch (index < count ? 33 : 81) {
            case 81: {
               // new String copies the chars, so the returned String does not change if the local
               // array is reused. Its length always equals count.
               String result = new String(decoded);
               // Chains the counters: the value written during the loop plus 103, reduced modulo
               // 128, becomes the next call's TransportationModelExecutor. For example, after the
               // first call, 94 + 103 = 197, and 197 % 128 = 69.
               int next = executeInternal + 103;
               // With 69, the second call computes 69 + 45 = 114, which is even. This is the
               // update that keeps every call on case 0.
               TransportationModelExecutor = next % 128;
               if (next % 2 == 0) {
               }
               return result;
            }
            default: {
               // Reads TransportationModelExecutor, which does not change inside the loop. Every
               // pass therefore writes the same value: for the first call, (1 + 93) % 128 = 94.
               int next = TransportationModelExecutor + 93;
               executeInternal = next % 128;
               if (next % 2 != 0) {
               }
               // start + index must stay below 14142, or the array read throws. index * onEvent is
               // computed in 64-bit arithmetic and may wrap; the char and key are widened, all
               // three are xored, and casting through int to char keeps only the low 16 bits. At
               // index 0 the product is 0, so decoded[0] = table[start] ^ key; at index 2 it is
               // table[start + 2] ^ low16(2 * onEvent) ^ key.
               decoded[index] = (char) (int) (TransportationModelExecutorImpl[start + index] ^ index * onEvent ^ xorKey);
               // Advances both the write position and the table read position, because the read
               // uses start + index.
               index++;
               continue;
            }
         }
      }
   }

   /**
    * The generic T is inferred at the call site, and the cast to T is unchecked. That lets a
    * checked Throwable leave without a throws clause. The RuntimeException return type exists only
    * so callers can write "throw rethrow$(...)".
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // The cast is never checked at run time, so the original Throwable object is thrown as is,
      // with its type and stack trace unchanged.
      throw (T) thrown;
   }
}
