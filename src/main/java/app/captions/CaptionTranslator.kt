package app.captions

import app.inference.ModelSettings
import app.memo.speech.TtsStreamer
import java.util.Locale
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class CaptionTranslator(
    val mtEngine: TtsStreamer,
    val prefs: ModelSettings
) {
    val srcLang: MutableStateFlow<String>
    val srcLangFlow: StateFlow<String>

    init {
        // Restore last session if possible; otherwise compute default
        val restored = prefs.prefs.getString("caption_src_lang", null)
        // A saved value is used unchanged, even "zh" or a longer code. Example: device "de" gives
        // "de", device "zh" gives "en".
        val initialSrc = restored ?: run {
            val deviceRaw = Locale.getDefault().language
            // Chinese and anything that is not a two-letter code fall back to English
            when {
                deviceRaw == "zh" -> "en"
                deviceRaw.length == 2 -> deviceRaw
                else -> "en"
            }
        }
        srcLang = MutableStateFlow(initialSrc)
        srcLangFlow = srcLang.asStateFlow()
    }

    val tgtLang: MutableStateFlow<String>
    val tgtLangFlow: StateFlow<String>

    init {
        // Unlike the source language, a saved target is not checked for "zh" or length.
        val restored = prefs.prefs.getString("caption_tgt_lang", null)
        val initialTgt = restored ?: ModelSettings.defaultLanguage()
        tgtLang = MutableStateFlow(initialTgt)
        tgtLangFlow = tgtLang.asStateFlow()
    }


    /**
     * With no replay, subscribers see only values emitted after they start. DROP_OLDEST means emit
     * never suspends: a fifth unread value discards the oldest.
     */
    val sourceFlow: MutableSharedFlow<String> =
        MutableSharedFlow(replay = 0, extraBufferCapacity = 4, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val sourceSink: SharedFlow<String> = sourceFlow.asSharedFlow()

    /**
     * Same buffering and drop rules as sourceFlow.
     */
    val translatedFlow: MutableSharedFlow<String> =
        MutableSharedFlow(replay = 0, extraBufferCapacity = 4, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val translatedSink: SharedFlow<String> = translatedFlow.asSharedFlow()

}
