package com.fenronor.jedai.common.activity;

import androidx.annotation.Nullable;

import com.fenronor.jedai.common.JedAIEvent;
import com.fenronor.jedai.common.poi.Point;

/**
 * The start (type 16) or the end (type 32) of a ride in a vehicle.
 */
public class ActivityInVehicleEvent extends JedAIEvent {

    private final long startTimestamp;
    private final int rideConfidence;
    private final int vehicleType;
    private final int inCarConfidence;
    private final int role;

    public ActivityInVehicleEvent(long startTimestamp, long timestamp, @Nullable Point location, long type,
            int rideConfidence, int vehicleType, int inCarConfidence, int role) {
        super(type, timestamp, location);
        this.startTimestamp = startTimestamp;
        this.rideConfidence = rideConfidence;
        this.vehicleType = vehicleType;
        this.inCarConfidence = inCarConfidence;
        this.role = role;
    }

    /**
     * Text form of a vehicle type code; used as a name of ride statistics.
     */
    public static String typeToString(int vehicleType) {
        return String.valueOf(vehicleType);
    }

    @Override
    public String toString() {
        return super.toString() + "{startTimestamp=" + startTimestamp + ", vehicleType=" + typeToString(vehicleType)
                + ", rideConfidence=" + rideConfidence + ", inCarConfidence=" + inCarConfidence + ", role=" + role + "}";
    }
}
