package com.fenronor.jedai.common.poi;

/**
 * The algorithms that produce POIs; {@link #getAlgorithmTypeId()} is the number stored with each POI.
 */
public enum SmartPoiAlgorithmType {
    Algorithm_1(1),
    Algorithm_3(3),
    Algorithm_4(4),
    Algorithm_7(7),
    Algorithm_11(11),
    Algorithm_12(12);

    private final int algorithmTypeId;

    SmartPoiAlgorithmType(int algorithmTypeId) {
        this.algorithmTypeId = algorithmTypeId;
    }

    public int getAlgorithmTypeId() {
        return algorithmTypeId;
    }
}
