package app.captions

import app.inference.ModelSettings
import app.memo.speech.LanguageConfig
import app.memo.speech.TtsStreamer
import java.util.Locale
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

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
    val translatedFlow: MutableSharedFlow<RecognizerRebuildRequest> =
        MutableSharedFlow(replay = 0, extraBufferCapacity = 4, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val translatedSink: SharedFlow<RecognizerRebuildRequest> = translatedFlow.asSharedFlow()

    /** Captions are read aloud in the target language. */
    val ttsLanguage: StateFlow<String> get() = tgtLangFlow

    /** Why each session stopped; nothing waits for it, so a missed reason is dropped. */
    val stopReasons: MutableSharedFlow<StopReason> =
        MutableSharedFlow(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    private val pendingSources: MutableSharedFlow<TranslatedCaption> =
        MutableSharedFlow(replay = 0, extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** Final captions waiting for their translation, in the order they were shown. */
    val sourceUpdates: SharedFlow<TranslatedCaption> = pendingSources.asSharedFlow()

    /** Queues a final caption for translation. */
    fun submit(caption: TranslatedCaption) {
        pendingSources.tryEmit(caption)
    }

    /**
     * Translates one final caption from the source to the target language within 30 s. Each
     * emission of the MT stream is the whole text so far; the last one is kept. The result is
     * DONE, or TIMEOUT, NO_MODEL (model not ready) or FAILED with the translation left empty.
     */
    suspend fun translate(update: TranslatedCaption): TranslatedCaption {
        val src = srcLang.value
        val tgt = tgtLang.value
        val engine = mtEngine
        return try {
            var translated = ""
            withTimeout(30_000L) {
                engine.translate(update.originalText, src, tgt).collect { token ->
                    translated = LanguageConfig.transliterateForTarget(token, tgt)
                }
            }
            update.copy(translatedText = translated, translateState = TranslateState.DONE)
        } catch (e: TimeoutCancellationException) {
            update.copy(translateState = TranslateState.TIMEOUT)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            update.copy(translateState = if (!engine.isReady()) TranslateState.NO_MODEL else TranslateState.FAILED)
        }
    }
}
