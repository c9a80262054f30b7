/*
 * Routes events onto the "background" Handler's thread. Events run inline when already on that
 * thread and are posted to its queue otherwise.
 */
package com.fenronor.jedai.core.internal

import android.os.Handler
import android.os.Looper
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlin.jvm.JvmOverloads

@Singleton
class JedAIApiWrapperThreadSafe @Inject constructor(
    @Named("background") private val handler: Handler,
) : EventRecorder {

    override fun onEvent(event: Runnable) = runOnHandler(event)

    @JvmOverloads
    fun runOnHandler(runnable: Runnable) {
        // Running inline makes the call synchronous and lets it run ahead of tasks already queued
        // on the handler.
        if (Looper.myLooper() == handler.looper) {
            runnable.run()
        } else {
            handler.post(runnable)
        }
    }
}
