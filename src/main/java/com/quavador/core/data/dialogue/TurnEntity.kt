/*
 * One turn's texts and flags. The timestamp is taken at construction and kept through copy, so
 * edits preserve it.
 */
package com.quavador.core.data.dialogue

data class TurnEntity(
    val id: String,
    val speakerId: String,
    val originalText: String,
    val translatedText: String,
    val timestamp: Long = System.currentTimeMillis(),
    val isFavorite: Boolean = false,
    val customName: String? = null,
    val srcLang: String = "",
    val tgtLang: String = "",
    val overlapPeers: List<TurnOverlapPeer> = emptyList(),
)
