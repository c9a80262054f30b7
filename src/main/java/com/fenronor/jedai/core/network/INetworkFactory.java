package com.fenronor.jedai.core.network;

import androidx.annotation.Keep;

/**
 * Interface to create {@link NetworkCall} objects.
 */
@Keep
public interface INetworkFactory {

    /**
     * Creates a network call.
     * @param request the request
     * @return the network call
     */
    NetworkCall createCall(BaseRequest request);
}
