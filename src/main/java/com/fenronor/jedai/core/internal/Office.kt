package com.fenronor.jedai.core.internal

/**
 * An office as the office log messages print it.
 */
internal class Office(
    val label: String,
    val detail: String,
    val source: String,
    val status: String
)
