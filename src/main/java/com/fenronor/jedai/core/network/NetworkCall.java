/*
 * Sends one BaseRequest through HttpURLConnection on a caller-supplied ExecutorService and hands
 * back a Future for the Response. Both execute and executeBinaryPayload submit a task. The first
 * runs the processor-aware doExecute with a null processor, and the second runs the private
 * no-argument doExecute, which lets every exception reach the Future. Each run opens a connection
 * from the request URL, resolves the method, sets one fixed property and then the request's
 * headers, writes a string or file body for two methods, builds a Response and disconnects. Every
 * string constant comes from decode, so initData must fill the static table first.
 */
package com.fenronor.jedai.core.network;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.core.internal.FileBackedRequest;
import com.fenronor.jedai.core.internal.ValueRequest;
import com.fenronor.jedai.core.internal.VisitActivityProcessor;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.zip.GZIPOutputStream;

/**
 * Represents one server request.
 */
@Keep
public class NetworkCall {

    private static char[] encodedChars;
    private static long decodeKey;

    static {
        // Runs initData at class load, before the logger field below is assigned and before any
        // static call can reach decode.
        initData();
    }

    private final static JedAILogger logger = JedAILogger.getLogger(NetworkCall.class.getName());

    private BaseRequest request;
    /**
     * Holds the Future of the most recent execute or executeBinaryPayload call; each call
     * overwrites it.
     */
    private Future future;
    private ExecutorService executor;

    public NetworkCall(@NonNull final BaseRequest request, @NonNull final ExecutorService executor) {
        this.request = request;
        this.executor = executor;
    }

    /**
     * Accepts exactly three method strings. The file-body method and the string-body method both
     * resolve to the same connection method, the third maps to itself, and anything else throws
     * with the method appended.
     */
    private static String resolveMethod(final String method) {
        if (method.equals(decode('\0', 0, 6)) || method.equals(decode('\uddca', 6, 4))) {
            return decode('\uddca', 6, 4);
        } else if (method.equals(decode('\ua0a2', 10, 3))) {
            return decode('\ua0a2', 10, 3);
        } else {
            throw new IllegalStateException(decode('\0', 13, 21) + method);
        }
    }

    /**
     * Blocking network call.
     *
     * @return response from the server,
     * or null if an error occurred and a processor was passed.
     */
    final Response doExecute(@Nullable final VisitActivityProcessor visitActivityProcessor) throws IOException {
        HttpURLConnection connection = null;
        try {
            logger.fine(decode('\u4c70', 34, 28), request);
            connection = (HttpURLConnection) request.toUrl().openConnection();
            connection.setRequestMethod(resolveMethod(request.method()));
            connection.setRequestProperty(decode('\u67b1', 62, 6), decode('\0', 68, 3));
            for (final Map.Entry<String, String> header :
                    request.headers.entrySet()) {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }

            // The value branch casts to ValueRequest and the file branch to FileBackedRequest, so
            // a request using either method must be of that type or a ClassCastException follows.
            if (request.method().equals(decode('\uddca', 6, 4))) {
                writeStringBody(connection);
            } else if (request.method().equals(decode('\0', 0, 6))) {
                writeFileBody(connection);
            }

            final Response response = new Response(
                    request.id,
                    connection.getResponseMessage(),
                    connection
            );

            logger.fine(decode('\0', 71, 34), request);
            return response;
        } catch (final FileNotFoundException fnfe) {
            // A FileNotFoundException, for example from opening a missing upload file, becomes a
            // Response carrying the exception message instead of an error.
            return new Response(
                    request.id,
                    fnfe.getMessage(),
                    connection
            );
        } catch (final Exception ioe) {
            // With no processor the exception is rethrown. The try block only throws IOException
            // or unchecked exceptions, so this rethrow still fits the throws clause. With a
            // processor the failure is reported as null.
            logger.error(decode('\u626c', 105, 19), request);
            if (visitActivityProcessor == null) {
                throw ioe;
            }
            return null;
        } finally {
            // Runs on every path, including the FileNotFoundException branch, so the connection is
            // already disconnected when the Response reaches the caller.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void writeBody(HttpURLConnection connection, InputStream data, boolean gzip) throws IOException {
        // Must precede getOutputStream, which refuses to open a request body otherwise.
        connection.setDoOutput(true);
        OutputStream output = connection.getOutputStream();
        if (gzip) {
            output = new GZIPOutputStream(output);
        }
        copy(data, output);
        // Closing here also finishes the gzip stream by writing its trailer, so the compressed
        // body is complete.
        output.close();
    }

    private void writeStringBody(final HttpURLConnection connection) throws IOException {
        final ValueRequest stringContentRequest = (ValueRequest) request;
        // A null value sends the request with no body.
        if (stringContentRequest.value == null) {
            return;
        }
        // getBytes uses the platform default charset.
        try (InputStream input = new ByteArrayInputStream(stringContentRequest.value.getBytes())) {
            writeBody(connection, input, shouldGzip(stringContentRequest));
        }
    }

    private void writeFileBody(final HttpURLConnection connection) throws IOException {
        final FileBackedRequest fileContentRequest = (FileBackedRequest) request;
        // A missing path logs a warning and sends the request without a body instead of failing.
        if (fileContentRequest.filePath == null) {
            logger.warning(decode('\0', 124, 50), fileContentRequest);
            return;
        }
        try (InputStream input = new FileInputStream(fileContentRequest.filePath)) {
            writeBody(connection, input,shouldGzip(fileContentRequest));
        }
    }

    private static void copy(final InputStream input, final OutputStream output) throws IOException {
        // Reads at most 1024 bytes per pass until read returns -1; a 2500-byte input is typically
        // written as 1024, 1024 and 452. Neither stream is closed here.
        final byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    private static boolean shouldGzip(BaseRequest req) {
        return req.isGzipped();
    }

    @Keep
    public Future<Response> executeBinaryPayload() {
        return future = executor.submit(new Callable<Response>() {
            @Override
            public final Response call() throws Exception {
                // Uses the no-argument overload, so even a FileNotFoundException fails the Future
                // rather than producing a Response.
                return doExecute();
            }
        });
    }

    private Response doExecute() throws IOException {
        HttpURLConnection connection = null;
        try {
            logger.fine(decode('\u4c70', 34, 28), request);
            connection = (HttpURLConnection) request.toUrl().openConnection();
            connection.setRequestMethod(resolveMethod(request.method()));
            connection.setRequestProperty(decode('\u67b1', 62, 6), decode('\0', 68, 3));
            for (final Map.Entry<String, String> header :
                    request.headers.entrySet()) {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }
            if (request.method().equals(decode('\uddca', 6, 4))) {
                writeStringBody(connection);
            } else if (request.method().equals(decode('\0', 0, 6))) {
                writeFileBody(connection);
            }

            final Response response = new Response(
                    request.id,
                    connection.getResponseMessage(),
                    connection
            );

            logger.fine(decode('\0', 71, 34), request);
            return response;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Keep
    public Future<Response> execute() {
        return future = executor.submit(new Callable<Response>() {
            @Override
            public final Response call() throws Exception {
                // With a null processor, errors other than FileNotFoundException are rethrown and
                // surface from Future.get as an ExecutionException.
                return doExecute(null);
            }
        });
    }

    // Decodes an obfuscated string from the shared character table.
    private static String decode(char mask, int offset, int length) {
        // Each output char is the table char at offset plus index, XORed with index times
        // decodeKey and with mask. The product is a long, and the char cast keeps its low 16 bits.
        // At index 0 the key term is zero, so only the mask applies.
        final char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (encodedChars[offset + index] ^ index * decodeKey ^ mask);
        }
        return new String(chars);
    }

    static void initData() {
        // Replaces both static fields that decode reads on every call.
        encodedChars = new char[]{};
        decodeKey = 802541852903262851L;
    }

}
