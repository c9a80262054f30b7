/*
 * Turns each request into a NetworkCall, and every call made by one factory instance shares that
 * instance's fixed pool of worker threads.
 */
package com.fenronor.jedai.core.internal;

import androidx.annotation.Keep;

import com.fenronor.jedai.core.network.BaseRequest;
import com.fenronor.jedai.core.network.INetworkFactory;
import com.fenronor.jedai.core.network.NetworkCall;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class NetworkFactory implements INetworkFactory {
    private static int threadCount = 4;
    /**
     * The pool size is read from threadCount when the instance is constructed, so later changes to
     * that static field only affect factories built afterwards.
     */
    private ExecutorService executorService = Executors.newFixedThreadPool(threadCount);

    public NetworkFactory() {
    }

    @Keep
    @Override
    public NetworkCall createCall(BaseRequest request) {
        return new NetworkCall(request, executorService);
    }
}
