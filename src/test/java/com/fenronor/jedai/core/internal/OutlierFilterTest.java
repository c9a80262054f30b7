package com.fenronor.jedai.core.internal;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class OutlierFilterTest {

    // The center is the median (11.5); 100 lies beyond 2.873 mean absolute deviations of it and is dropped.
    @Test
    public void filterOutliersDropsValuesFarFromTheMedian() {
        List<Double> values = Arrays.asList(12.0, 100.0, 10.0, 11.0, 11.0, 12.0);

        assertEquals(11.5, OutlierFilter.center(values), 1e-9);
        assertEquals(Arrays.asList(12.0, 10.0, 11.0, 11.0, 12.0), OutlierFilter.filterOutliers(values));
    }
}
