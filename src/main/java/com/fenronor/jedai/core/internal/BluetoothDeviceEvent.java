/*
 * Represents one Bluetooth log event: a device, which may be null, plus an int state and an int
 * reason, layered on BaseEvent's type and time. equals and hashCode defer to BaseEvent first and
 * then fold in the device, state and reason. toString joins three fixed labels built by the
 * private decode helper with the field values and a closing brace. Every method also steps a pair
 * of static counters that all instances share, and decode reads key parameters set once in the
 * static initialiser.
 */
package com.fenronor.jedai.core.internal;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.Nullable;

/**
 * Its type is always LogEventType.Bluetooth, and its three public fields are assigned only in the
 * constructor.
 */
public final class BluetoothDeviceEvent extends BaseEvent {

    /**
     * May be null; equals and hashCode each handle the null case on a separate branch.
     */
    public final BluetoothDevice device;
    /**
     * Raw int codes stored exactly as the caller passes them, with no range check, and compared by
     * plain int equality.
     */
    public final int state;
    public final int reason;
    private static int indexBase;
    private static int keyOffset;
    private static int charBase;
    private static byte[] keyBytes;
    private static short[] keyShorts;
    /**
     * This counter pair is stepped modulo 128 throughout the class. It starts at non-negative
     * values and only ever has positive constants added, so it stays within 0..127.
     */
    private static int lastSequence = 0;
    private static int sequence = 1;

    static {
        // These fixed parameters are read by decode. keyOffset adjusts the length seed, indexBase
        // shifts table positions, and charBase is added to the first character.
        keyOffset = 116;
        keyBytes = new byte[]{};
        charBase = 173068409;
        indexBase = -1120091131;
    }

    /**
     * instant is handed to BaseEvent as the event time. The device reference is stored as given,
     * without a copy.
     */
    public BluetoothDeviceEvent(long instant, @Nullable BluetoothDevice device, int state, int reason) {
        super(LogEventType.Bluetooth, instant);
        this.device = device;
        this.state = state;
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object obj) {
        // When both references are the same, the default branch returns true on either parity. Any
        // other object goes through the class, BaseEvent and field checks.
        switch (this == obj ? 46 : 51) {
            case 51:
                // An exact runtime class match is required, so a null argument or any other event
                // type returns false.
                if (obj != null && getClass() == obj.getClass()) {
                    if (!super.equals(obj)) {
                        int next = lastSequence + 75;
                        sequence = next % 128;
                        if (next % 2 == 0) {
                            return true;
                        }
                        return false;
                    }
                    BluetoothDeviceEvent other = (BluetoothDeviceEvent) obj;
                    // A different state or reason returns false before the device is examined.
                    switch (state != other.state ? 81 : 87) {
                        case 81:
                            {
                                int next = sequence + 1;
                                lastSequence = next % 128;
                                if (next % 2 != 0) {}
                                return false;
                            }
                        default:
                            switch (reason != other.reason ? 58 : 24) {
                                case 24:
                                    {
                                        // A non-null device settles the result through
                                        // BluetoothDevice.equals against the other event's device,
                                        // which may itself be null.
                                        if (device != null) {
                                            return device.equals(other.device);
                                        }
                                        if (other.device == null) {
                                            int next = sequence + 103;
                                            lastSequence = next % 128;
                                            if (next % 2 != 0) {
                                                return false;
                                            }
                                            return true;
                                        }
                                        int next = sequence + 73;
                                        lastSequence = next % 128;
                                        if (next % 2 != 0) {
                                            try {
                                                ((BluetoothDeviceEvent) null).baseHashCode();
                                                return false;
                                            } catch (Throwable e) {
                                                throw e;
                                            }
                                        }
                                        return false;
                                    }
                                default:
                                    return false;
                            }
                    }
                }
                return false;
            default:
                {
                    int next = sequence + 81;
                    lastSequence = next % 128;
                    boolean result;
                    switch (next % 2 != 0 ? 1 : 0) {
                        case 1:
                            result = true;
                            break;
                        default:
                            result = true;
                            break;
                    }
                    int after = sequence + 69;
                    lastSequence = after % 128;
                    if (after % 2 != 0) {}
                    return result;
                }
        }
    }

    @Override
    public final int hashCode() {
        int next = lastSequence + 29;
        sequence = next % 128;
        if (next % 2 == 0) {}
        // The hash uses the usual 31-multiplier fold of base hash, device hash, state and reason,
        // and int overflow wraps silently.
        int hashCode = super.hashCode() * 31;
        int deviceHash;
        // A null device contributes 0, so it hashes the same as a device whose hashCode is 0.
        switch (device != null ? 0 : 1) {
            case 1:
                deviceHash = 0;
                break;
            default:
                {
                    int step = sequence + 7;
                    lastSequence = step % 128;
                    switch (step % 2 != 0 ? 95 : 13) {
                        case 95:
                            deviceHash = device.hashCode();
                            try {
                                int trap = 59 / 0;
                                break;
                            } catch (Throwable e) {
                                throw e;
                            }
                        default:
                            deviceHash = device.hashCode();
                            break;
                    }
                    break;
                }
        }
        // Example: base hash 1, null device, state 2, reason 0 gives ((31 + 0) * 31 + 2) * 31 + 0,
        // which is 963 * 31 = 29853.
        int result = ((hashCode + deviceHash) * 31 + state) * 31 + reason;
        int last = sequence + 33;
        lastSequence = last % 128;
        if (last % 2 != 0) {}
        return result;
    }

    @Override
    public final String toString() {
        // Three labels from decode are interleaved with the device, state and reason, and '}'
        // closes the text. intern makes repeated calls share one canonical instance of each label.
        String text = new StringBuilder().append(decode((short) 29, -91, (byte) 0, 1120091131, -173068343).intern())
                .append(device).append(decode((short) -73, -107, (byte) 0, 1120091155, -173068365).intern())
                .append(state)
                .append(decode((short) 126, -108, (byte) 0, 1120091163, -173068365).intern()).append(reason)
                .append('}').toString();
        // The counter step happens after the text is built, so it never changes the returned
        // string.
        int next = lastSequence + 79;
        sequence = next % 128;
        if (next % 2 == 0) {}
        return text;
    }

    // Decodes an obfuscated string constant.
    private static String decode(short shift, int lengthSeed, byte mask, int index, int firstChar) {
        StringBuilder builder = new StringBuilder();
        int length;
        int fromTable;
        // The length normally comes from lengthSeed plus keyOffset. Only a sum of exactly -1
        // switches to reading the length from the key table instead.
        if ((length = lengthSeed + keyOffset) == -1) {
            fromTable = 1;
        } else {
            fromTable = 0;
        }
        if (fromTable != 0) {
            int step = lastSequence + 117;
            sequence = step % 128;
            if (step % 2 == 0) {}
            // keyBytes is used when it is present; keyShorts is read only when keyBytes is null.
            if (keyBytes != null) {
                int parity = lastSequence + 23;
                sequence = parity % 128;
                if (parity % 2 == 0) {
                    length = (byte) (keyBytes[index >> indexBase] / keyOffset);
                } else {
                    length = (byte) (keyBytes[index + indexBase] + keyOffset);
                }
            } else {
                length = (short) (keyShorts[index + indexBase] + keyOffset);
            }
        }
        // A zero or negative length skips the loop and returns an empty string.
        if (length > 0) {
            // Reading starts at the far end of the slot and walks backward one entry per character
            // after the first.
            int start = index + length - 2 + indexBase;
            int extra;
            switch (fromTable != 0 ? 45 : 35) {
                case 45:
                    {
                        int step = sequence + 5;
                        lastSequence = step % 128;
                        if (step % 2 != 0) {}
                        extra = 1;
                        break;
                    }
                default:
                    {
                        extra = 0;
                        break;
                    }
            }
            // One extra position is added when the length itself came from the table.
            int position = start + extra;
            // The first character is not read from the table; it is firstChar plus charBase,
            // truncated to 16 bits.
            char c = (char) (firstChar + charBase);
            builder.append(c);
            int count = 1;
            while (true) {
                switch (count < length ? 0 : 1) {
                    case 1:
                        break;
                    default:
                        {
                            switch (keyBytes != null ? 1 : 0) {
                                case 1:
                                    // Each further character is the previous one plus the table
                                    // entry offset by shift and XORed with mask. The text is
                                    // therefore a running sum, and char arithmetic wraps at 16
                                    // bits.
                                    c += (byte) (keyBytes[position--] + shift) ^ mask;
                                    break;
                                default:
                                    c += (short) (keyShorts[position--] + shift) ^ mask;
                                    break;
                            }
                            builder.append(c);
                            count++;
                            continue;
                        }
                }
                break;
            }
        }
        return builder.toString();
    }

    /**
     * Returns BaseEvent's hashCode directly, bypassing this class's override.
     */
    private int baseHashCode() {
        return super.hashCode();
    }
}
