package com.fenronor.jedai.core.network;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * The server's answer to one request, read in full before the connection is closed.
 */
@Keep
public class Response {

    /**
     * The stored id of the request this answers.
     */
    public final long requestKey;

    /**
     * The HTTP status message, or the error that ended the call.
     */
    @Nullable
    public final String message;

    /**
     * The body sent with an error status.
     */
    @Nullable
    public final String errorBody;

    /**
     * The signature of the payload; no header of the response is known to carry it.
     */
    @Nullable
    public String signature;

    private final int responseCode;

    @Nullable
    private final String payload;

    public Response(final long requestKey, @Nullable final String message,
                    @Nullable final HttpURLConnection connection) throws IOException {
        this.requestKey = requestKey;
        this.message = message;
        if (connection == null) {
            this.responseCode = -1;
            this.payload = null;
            this.errorBody = null;
            return;
        }
        this.responseCode = connection.getResponseCode();
        if (responseCode >= HttpURLConnection.HTTP_BAD_REQUEST) {
            this.payload = null;
            this.errorBody = read(connection.getErrorStream());
        } else {
            this.payload = read(connection.getInputStream());
            this.errorBody = null;
        }
    }

    /**
     * @return the HTTP status code, or -1 when no connection was made
     */
    public int getResponseCode() {
        return responseCode;
    }

    /**
     * @return the body of a successful response
     */
    @Nullable
    public String getPayload() {
        return payload;
    }

    @Nullable
    private static String read(@Nullable final InputStream input) throws IOException {
        if (input == null) {
            return null;
        }
        try (InputStream in = input) {
            final ByteArrayOutputStream output = new ByteArrayOutputStream();
            final byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = in.read(buffer)) != -1) {
                output.write(buffer, 0, bytesRead);
            }
            return output.toString("UTF-8");
        }
    }
}
