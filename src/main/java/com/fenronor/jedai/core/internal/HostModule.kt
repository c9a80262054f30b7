package com.fenronor.jedai.core.internal

import android.content.Context
import android.os.Bundle
import dagger.Module

/**
 * What the host app gives the SDK at setup: its context, its package name and the meta-data of its manifest.
 * The service component is built with it; it creates the settings that hold the app's API key.
 */
@Module
data class HostModule(val context: Context, val packageName: String, val metaData: Bundle) {

    fun createConfig(): ApiKeyStore = ApiKeyStore(context)
}
