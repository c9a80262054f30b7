/*
 * Dagger module that wires the core's singletons: cluster storage, the time source, dev tools and
 * the threading pieces. A PlaybackConfig flag switches two bindings. In playback mode, SystemTime
 * comes from TimeSource and the "background" Handler is the "main" one, so background work runs on
 * the main thread. Otherwise SystemTime is FileUtils and a dedicated HandlerThread is started.
 * Both named Handlers are then wrapped as coroutine dispatchers under the same names.
 */
package com.fenronor.jedai.core.internal

import android.os.Handler
import android.os.HandlerThread
import com.fenronor.jedai.common.DevTools
import com.fenronor.jedai.common.playback.PlaybackConfig
import com.fenronor.jedai.core.common.SystemTime
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper
import com.fenronor.jedai.core.internal.HomeOfficeClusterCalculator.ClusterData
import dagger.Lazy
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

@Module
class Clusters {

    @Singleton
    @Provides
    fun provideClusterStore(database: JedAIDatabaseHelper): ClusterStore =
        ClusterStore(database)

    /**
     * Taking both candidates as Lazy means only the one picked by isPlaybackMode is ever created.
     */
    @Singleton
    @Provides
    fun provideSystemTime(config: PlaybackConfig, fileUtils: Lazy<FileUtils>, timeSource: Lazy<TimeSource>): SystemTime =
        if (config.isPlaybackMode) timeSource.get() else fileUtils.get()

    @Singleton
    @Provides
    fun provideHomeOfficeClusterData(clusterData: HomeLocation): ClusterData = clusterData

    @Singleton
    @Provides
    fun provideClusteringAlgorithm(impl: ClusteringAlgorithmImpl_Factory): ClusteringAlgorithmImpl = impl

    @Singleton
    @Provides
    fun provideDevTools(
        visitStore: VisitSource,
        reportManager: ReportQueue,
        reportStore: ReportStore,
        locationEventLogger: LocationEventLogger,
    ): DevTools = DevToolsImpl(
        visitStore,
        reportManager,
        reportStore,
        locationEventLogger
    )

    @Provides
    fun provideEventParser() = MultiThreadedEventParser()

    @Singleton
    @Provides
    @Named("background")
    fun provideBackgroundThread() = HandlerThread(decode('\uac21', 189, 10))

    /**
     * start() must run before looper is read, since a HandlerThread has no looper until it is
     * started. Being a singleton, the thread is started at most once.
     */
    @Singleton
    @Provides
    @Named("background")
    fun provideBackgroundHandler(config: PlaybackConfig, @Named("background") backgroundThread: Lazy<HandlerThread>, @Named("main") mainHandler: Lazy<Handler>) =
        if (config.isPlaybackMode) mainHandler.get() else backgroundThread.get().apply { start() }.let { Handler(it.looper) }

    @Singleton
    @Provides
    @Named("background")
    fun provideBackgroundDispatcher(@Named("background") backgroundHandler: Handler): HandlerDispatcher = backgroundHandler.asCoroutineDispatcher(decode('\uac21', 189, 10))

    @Singleton
    @Provides
    @Named("main")
    fun provideMainDispatcher(@Named("main") handler: Handler): HandlerDispatcher = handler.asCoroutineDispatcher(decode('\u5cc4', 268, 4))
}

private val encodedChars = charArrayOf()

private const val CHAR_MASK = 3522231509174994602L

// Decodes a string stored in encodedChars, starting at offset.
private fun decode(key: Char, offset: Int, length: Int): String {
    val chars = CharArray(length)
    for (i in 0 until length) {
        // Each output char is the stored char XOR (i * CHAR_MASK) XOR key, cut to 16 bits. At i =
        // 0 the mask term is zero, so only the key applies.
        chars[i] = (encodedChars[offset + i].code.toLong() xor (i * CHAR_MASK) xor key.code.toLong()).toInt().toChar()
    }
    // intern() returns the pooled instance, so repeated calls with the same arguments yield the
    // same String object.
    return String(chars).intern()
}
