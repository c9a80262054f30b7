/*
 * Hands out PoiCacheStore objects, passing each one the single injected SystemTime along with the
 * caller's Context and config.
 */
package com.fenronor.jedai.core.internal

import android.content.Context

import com.fenronor.jedai.common.poi.config.RemoteCacheablePoiConfig
import com.fenronor.jedai.core.common.SystemTime

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class SessionFactory @Inject constructor(private val systemTime: SystemTime) {

    /**
     * Each call builds a fresh store; nothing is cached here.
     */
    fun createPoiCacheStore(context: Context, config: RemoteCacheablePoiConfig): PoiCacheStore {
        return PoiCacheStore(context, systemTime, config)
    }
}
