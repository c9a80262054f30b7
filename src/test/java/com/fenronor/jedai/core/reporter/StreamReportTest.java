/*
 * A StreamReport built from a URL string and a file path produces a FileBackedRequest carrying
 * that path. The request's URL equals the parsed string, and it is not gzip-compressed. Only the
 * request object is inspected; nothing is sent to the loopback address.
 */
package com.fenronor.jedai.core.reporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenronor.jedai.core.internal.FileBackedRequest;
import com.fenronor.jedai.core.network.BaseRequest;

import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StreamReportTest {

    // An uncompressed stream report is sent as an upload of its file to the report's URL.
    @Test
    public void createRequestUploadsTheReportFileToTheReportUrl() throws Exception {
        BaseRequest request = new StreamReport("http://127.0.0.1:8080/reports", "/data/report.json").createRequest();

        assertTrue(request instanceof FileBackedRequest);
        // filePath is read directly from the package-visible field after the cast that the
        // instanceof check above makes safe to perform.
        assertEquals("/data/report.json", ((FileBackedRequest) request).filePath);
        assertEquals(new URL("http://127.0.0.1:8080/reports"), request.toUrl());
        assertFalse(request.isGzipped());
    }
}
