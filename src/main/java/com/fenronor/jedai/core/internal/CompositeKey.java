/*
 * A key that extends ProviderKey with an index, a boolean flag and a long id, and always passes
 * the TRANSITION event type to the parent. equals and hashCode first defer to ProviderKey and then
 * bring in these three fields. toString puts the fields between label strings that decryptString
 * builds from packed int words, using BlockCipher and a copy of the static key table.
 */
package com.fenronor.jedai.core.internal;

public final class CompositeKey extends ProviderKey {
    private static int[] keyTable;
    private static int stateA;
    private static int stateB;
    private final boolean flag;
    public final long id;
    public final int index;

    static {
        stateA = 0;
        stateB = 1;
        keyTable = new int[]{};
    }

    public CompositeKey(long traitId, int index, boolean flag, long id) {
        super(LogEventType.TRANSITION, traitId);
        this.index = index;
        this.flag = flag;
        this.id = id;
    }

    public final boolean isFlag() {
        int next = stateB + 117;
        stateA = next % 128;
        if (next % 2 != 0) {
        }
        boolean flag = this.flag;
        int after = stateB + 125;
        stateA = after % 128;
        if (after % 2 != 0) {
        }
        return flag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // getClass must match exactly before any field is read. After the parent check, the fields
        // are compared in the order index, flag, id, and the first difference ends the comparison.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        if (!super.equals(obj)) {
            int next = stateA + 1;
            stateB = next % 128;
            return next % 2 == 0;
        }
        CompositeKey compositeKey = (CompositeKey) obj;
        if (this.index != compositeKey.index) {
            int next = stateA + 109;
            stateB = next % 128;
            return false;
        }
        if (isFlag() != compositeKey.isFlag()) {
            return false;
        }
        if (this.id == compositeKey.id) {
            return true;
        }
        int next = stateB + 59;
        stateA = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // This is a fold with a multiplier of 31. With a parent hash of 0, index 2, flag true and
        // id 5, the result is ((0*31+2)*31+1)*31+5 = 1958.
        int result = ((super.hashCode() * 31) + this.index) * 31;
        int flagBit;
        if (isFlag()) {
            int next = stateB + 85;
            stateA = next % 128;
            if (next % 2 != 0) {
            }
            flagBit = 1;
        } else {
            flagBit = 0;
        }
        // The long id is folded to an int by XORing its high and low 32-bit halves. For id =
        // (1L<<32)|3 this gives 1 ^ 3 = 2.
        int hash = ((result + flagBit) * 31) + (int) (this.id ^ (this.id >>> 32));
        int after = stateB + 55;
        stateA = after % 128;
        if (after % 2 != 0) {
            ((CompositeKey) null).superHashCode();
        }
        return hash;
    }

    @Override
    public final String toString() {
        // Each label is interned, so repeated calls share one String instance per label.
        String str = new StringBuilder().append(decryptString(new int[]{}, 32).intern()).append(this.index).append(decryptString(new int[]{}, 11).intern()).append(this.flag).append(decryptString(new int[]{}, 24).intern()).append(this.id).append('}').toString();
        int next = stateA + 41;
        stateB = next % 128;
        if (next % 2 == 0) {
        }
        return str;
    }

    // Decodes an obfuscated string constant with the block cipher.
    private static String decryptString(int[] words, int length) {
        char[] block = new char[4];
        // Each int holds two 16-bit chars, so the buffer is twice the input length. Words are read
        // in pairs, so the array needs an even length.
        char[] chars = new char[(words.length << 1)];
        // Only a clone is passed to the cipher, so decoding never alters keyTable.
        int[] key = keyTable.clone();
        for (int i = 0; i < words.length; i += 2) {
            int step = stateB + 7;
            stateA = step % 128;
            if (step % 2 != 0) {
            }
            block[0] = (char) (words[i] >> 16);
            block[1] = (char) words[i];
            block[2] = (char) (words[i + 1] >> 16);
            block[3] = (char) words[i + 1];
            BlockCipher.transform(block, key, false);
            chars[i << 1] = block[0];
            chars[(i << 1) + 1] = block[1];
            chars[(i << 1) + 2] = block[2];
            chars[(i << 1) + 3] = block[3];
        }
        // Only the first length chars are kept, which must be no more than twice the number of
        // words.
        String str = new String(chars, 0, length);
        int after = stateA + 115;
        stateB = after % 128;
        if (after % 2 == 0) {
            int failure = 45 / 0;
        }
        return str;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
