package com.fenronor.jedai.core.internal;

import static org.junit.Assert.assertEquals;

import com.fenronor.jedai.common.schedule.Cell;
import com.fenronor.jedai.common.schedule.OtherCell;
import com.fenronor.jedai.common.schedule.PlaceCell;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class MainThreadPosterTest {

    // A schedule cell joins the earlier cell of the same title and share that ends where it starts.
    @Test
    public void indexOfMatchFindsTheAdjacentCellOfTheSameTitleAndShare() {
        Cell home = new PlaceCell("place", "Home", null, 0, 60, 80, null, null);
        Cell other = new OtherCell("Other", 0, 60, 20, Collections.<Cell>emptyList());
        List<Cell> merged = new ArrayList<>(Arrays.asList(other, home));

        assertEquals(1, MainThreadPoster.indexOfMatch(merged, new PlaceCell("place", "Home", null, 60, 120, 80, null, null)));
        assertEquals(-1, MainThreadPoster.indexOfMatch(merged, new PlaceCell("place", "Home", null, 60, 120, 70, null, null)));
        assertEquals(-1, MainThreadPoster.indexOfMatch(merged, new PlaceCell("place", "Work", null, 60, 120, 80, null, null)));
        assertEquals(-1, MainThreadPoster.indexOfMatch(merged, new PlaceCell("place", "Home", null, 90, 120, 80, null, null)));
    }
}
