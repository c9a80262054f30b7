package com.fenronor.jedai.core.internal

/**
 * The SDK facts that the log labels print.
 */
internal class SdkSettings(
    val version: String,
    val initInfo: String,
    val description: String,
    val accuracy: Float,
    val details: String
)
