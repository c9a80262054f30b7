/*
 * 202311 to 202501 is November 2023 to January 2025: 12 months plus 2, giving 14.
 */
package com.fenronor.jedai.core.internal;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class YearMonthUtilsTest {

    @Test
    public void monthsBetweenCountsForwardFromStartToEnd() {
        assertEquals(14, YearMonthUtils.Companion.monthsBetween(202311, 202501));
    }
}
