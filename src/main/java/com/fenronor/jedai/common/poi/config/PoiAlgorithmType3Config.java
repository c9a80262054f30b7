package com.fenronor.jedai.common.poi.config;

import com.fenronor.jedai.common.poi.SmartPoiAlgorithmType;

/**
 * POIs of algorithm 3, the personal POIs kept on the device.
 */
public class PoiAlgorithmType3Config extends PoiProviderConfig {

    PoiAlgorithmType3Config() {
        super(SmartPoiAlgorithmType.Algorithm_3);
    }

    public static class Builder {
        public PoiAlgorithmType3Config build() {
            return new PoiAlgorithmType3Config();
        }
    }
}
