package com.fenronor.jedai.common.activity;

/**
 * Kind of flight counted by {@code JedAIApi.getNumOfFlights}.
 */
public enum FlightType {
    FLIGHT_TYPE_DOMESTIC,
    FLIGHT_TYPE_INTERNATIONAL
}
