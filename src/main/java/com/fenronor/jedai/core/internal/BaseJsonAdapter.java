package com.fenronor.jedai.core.internal;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

/**
 * Writes a search result as JSON.
 */
public abstract class BaseJsonAdapter {

    public abstract void write(Writer writer, SearchResult result) throws IOException;

    /**
     * @return the JSON that {@link #write} gives for the result
     */
    public String serialize(SearchResult result) {
        StringWriter writer = new StringWriter();
        try {
            write(writer, result);
        } catch (IOException e) {
            // a StringWriter does not fail; the adapter itself wrote invalid JSON
            throw new IllegalStateException(e);
        }
        return writer.toString();
    }
}
