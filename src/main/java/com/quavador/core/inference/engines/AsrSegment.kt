/*
 * Immutable piece of recognized speech text with optional millisecond bounds.
 */
package com.quavador.core.inference.engines

data class AsrSegment(
    val text: String,
    val startMs: Long = 0L,
    val endMs: Long = 0L,
    val isFinal: Boolean = false
)
