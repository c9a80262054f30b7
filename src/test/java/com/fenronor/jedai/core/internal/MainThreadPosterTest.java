/*
 * Checks MainThreadPoster.indexOfMatch, which finds the cell in an already merged list that a new
 * schedule cell can extend, or returns -1.
 */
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
        Cell home = new PlaceCell("place", "Home", 0L, 0, 60, 80, 0.0, 0.0);
        Cell other = new OtherCell("Other", 0, 60, 20, Collections.<Cell>emptyList());
        List<Cell> merged = new ArrayList<>(Arrays.asList(other, home));

        // Home runs 0 to 60 with 80 and sits at index 1, and the new Home starts at 60, so it
        // matches. Other also ends at 60 but has a different title. Changing the 80 to 70, the
        // title to Work, or the start to 90 each gives -1.
        assertEquals(1, MainThreadPoster.indexOfMatch(merged, new PlaceCell("place", "Home", 0L, 60, 120, 80, 0.0, 0.0)));
        assertEquals(-1, MainThreadPoster.indexOfMatch(merged, new PlaceCell("place", "Home", 0L, 60, 120, 70, 0.0, 0.0)));
        assertEquals(-1, MainThreadPoster.indexOfMatch(merged, new PlaceCell("place", "Work", 0L, 60, 120, 80, 0.0, 0.0)));
        assertEquals(-1, MainThreadPoster.indexOfMatch(merged, new PlaceCell("place", "Home", 0L, 90, 120, 80, 0.0, 0.0)));
    }
}
