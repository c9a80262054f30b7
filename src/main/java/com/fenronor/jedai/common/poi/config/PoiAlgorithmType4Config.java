package com.fenronor.jedai.common.poi.config;

import com.fenronor.jedai.common.poi.SmartPoiAlgorithmType;

/**
 * POIs of algorithm 4, the personal POIs kept on the device.
 */
public class PoiAlgorithmType4Config extends PoiProviderConfig {

    PoiAlgorithmType4Config() {
        super(SmartPoiAlgorithmType.Algorithm_4);
    }

    public static class Builder {
        public PoiAlgorithmType4Config build() {
            return new PoiAlgorithmType4Config();
        }
    }
}
