package com.fenronor.jedai.core.internal

/**
 * The SDK state that the work-location log labels print.
 */
internal class WorkLocationState(
    val apiKeyState: String,
    val component: String,
    val hash: Int,
    val instance: String,
    val initState: String,
    val associatedPoi: String
)
