package app.dialogue

import com.quavador.core.data.dialogue.TurnEntity

/**
 * Stored turns as the screen shows them. Speaker names come from the speakerMap held at the time
 * of the update; an id missing from the map gives a null name.
 */
internal fun List<TurnEntity>.toDialogueTurns(speakerMap: Map<String, String>): List<DialogueTurn> =
    map { entity ->
        DialogueTurn(
            turnId = entity.id,
            speakerId = entity.speakerId,
            originalText = entity.originalText,
            translatedText = entity.translatedText,
            timestamp = entity.timestamp,
            isFavorite = entity.isFavorite,
            globalName = speakerMap[entity.speakerId],
            customName = entity.customName,
            srcLang = entity.srcLang,
            tgtLang = entity.tgtLang,
            overlapPeers = entity.overlapPeers.map { peer ->
                OverlapPeer(
                    speakerId = peer.speakerId,
                    originalText = peer.originalText,
                    translatedText = peer.translatedText,
                    globalName = speakerMap[peer.speakerId],
                    customName = peer.customName,
                )
            },
        )
    }
