/*
 * Value holder for one dialogue turn, pairing original and translated text with their languages,
 * plus naming, favorite and overlap data.
 */
package app.dialogue

data class DialogueTurn(
    val turnId: String,
    val speakerId: String,
    val originalText: String,
    val translatedText: String,
    val timestamp: Long,
    val isFavorite: Boolean,
    val globalName: String?,
    val customName: String?,
    val srcLang: String,
    val tgtLang: String,
    val overlapPeers: List<OverlapPeer>,
)
