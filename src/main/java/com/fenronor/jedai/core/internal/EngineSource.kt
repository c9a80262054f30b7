/*
 * Implements LookupResolver by sending requests through the injected INetworkFactory. lookup()
 * wraps a plain string in a GetRequest, and lookupByRequest() sends the given ValueRequest. Both
 * go through send(), log the attempt, and turn any Exception into a logged error and a null
 * result.
 */
package com.fenronor.jedai.core.internal

import com.fenronor.jedai.core.logger.JedAILogger
import com.fenronor.jedai.core.network.BaseRequest
import com.fenronor.jedai.core.network.GetRequest
import com.fenronor.jedai.core.network.INetworkFactory
import javax.inject.Inject

/**
 * [LookupResolver] that sends each request through the [INetworkFactory] and returns the body of a
 * successful answer, or `null` when the call fails.
 */
class EngineSource @Inject constructor(
    private val networkFactory: INetworkFactory
) : LookupResolver {

    private val logger = JedAILogger.getLogger(EngineSource::class.java)

    override fun lookup(str: String): String? {
        // The message is built inside the lambda, so it is constructed only when fine logging is
        // on.
        logger.fine { ExecuteMessage(str)().toString() }
        return try {
            send(GetRequest(str))
        } catch (e: Exception) {
            logger.error { TransportationModelMessage(str, e)().toString() }
            // A failed call and a successful answer with a null payload both give null, so callers
            // cannot tell them apart.
            null
        }
    }

    override fun lookupByRequest(request: ValueRequest): String? {
        logger.fine { OnEventMessage(request)().toString() }
        return try {
            send(request)
        } catch (e: Exception) {
            logger.error { EntryMessage(request, e)().toString() }
            null
        }
    }

    private fun send(request: BaseRequest): String? =
        networkFactory.createCall(request).execute().get().payload
}
