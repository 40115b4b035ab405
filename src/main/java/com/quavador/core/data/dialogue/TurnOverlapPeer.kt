/*
 * Another speaker's texts, carried in a turn's overlapPeers list.
 */
package com.quavador.core.data.dialogue

data class TurnOverlapPeer(
    val speakerId: String,
    val originalText: String,
    val translatedText: String,
    val customName: String? = null,
)
