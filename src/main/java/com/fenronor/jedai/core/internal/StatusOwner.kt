package com.fenronor.jedai.core.internal

/**
 * The status, state and detail that the status log messages print.
 */
internal class StatusOwner(
    val status: String,
    val state: String,
    val detail: String
)
