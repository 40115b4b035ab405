package app.captioning.ui

import app.memo.speech.LanguageConfig
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

data class LanguageOption(
    val code: String,
    val displayName: String
)

/** Shared UI state for translation features. */
object TranslationState {
    /** Current caption mode. */
    private val _translationOnly: MutableStateFlow<CaptionMode> =
        MutableStateFlow(CaptionMode.TRANSLATION_ONLY)
    val translationOnly: StateFlow<CaptionMode> = _translationOnly.asStateFlow()

    private val _zhCode = MutableStateFlow<String?>(null)
    val zhCodeFlow: StateFlow<String?> = _zhCode.asStateFlow()

    private val _readyFlag    = MutableStateFlow(false)
    val readyFlagFlow: StateFlow<Boolean> = _readyFlag.asStateFlow()

    /**
     * Holds one event beyond what collectors have taken. If that slot is still full, tryEmit
     * returns false and the event is dropped. With no subscribers, events are discarded.
     */
    private val _translationEvents = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val translationEventsFlow: SharedFlow<String> = _translationEvents.asSharedFlow()

    /** Language code change events, emitted by [publishZhCode]. */
    private val _codeEvents = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val codeEventsFlow: SharedFlow<String> = _codeEvents.asSharedFlow()

    /**
     * Configurable language codes for translation. Defaults to the
     * zh/en split and can be updated at runtime.
     */
    private val _zhLanguageCode: MutableStateFlow<String> = MutableStateFlow("zh")
    val zhLanguageCodeFlow: StateFlow<String> = _zhLanguageCode.asStateFlow()

    private val _enLanguageCode: MutableStateFlow<String> = MutableStateFlow("en")
    val enLanguageCodeFlow: StateFlow<String> = _enLanguageCode.asStateFlow()

    val sourceLanguageOptions: List<LanguageOption> =
        LanguageConfig.sourceLanguages.map { LanguageOption(it.code, it.displayName) }

    val targetLanguageOptions: List<LanguageOption> =
        LanguageConfig.targetLanguages.map { LanguageOption(it.code, it.displayName) }

    /** Caption mode, writable by the caption screen's mode switch. */
    val translationOnlyFlow: MutableStateFlow<CaptionMode> get() = _translationOnly

    val zhCode: MutableStateFlow<String?> get() = _zhCode

    /** True while a caption session runs. */
    val readyFlag: MutableStateFlow<Boolean> get() = _readyFlag

    /** The newest caption as (original, translation); null when no session runs. */
    val captionFlow: MutableStateFlow<Pair<String, String>?> = MutableStateFlow(null)

    /** Spoken and target language of the caption screen. */
    val srcLang: MutableStateFlow<String> = MutableStateFlow("")
    val tgtLang: MutableStateFlow<String> = MutableStateFlow("")

    /** Publish an updated target language code (zh position). */
    fun publishZhCode(code: String) {
        // The state is set before the event, so a collector reacting to codeEventsFlow reads the
        // new code. The event fires even when the code is unchanged, and the result of tryEmit is
        // ignored.
        _zhLanguageCode.value = code
        _codeEvents.tryEmit(code)
    }

    /** Publish an updated target language code (en position). */
    fun publishEnCode(code: String) {
        // Only the zh position emits on codeEventsFlow, so observers see this update through
        // enLanguageCodeFlow alone.
        _enLanguageCode.value = code
    }
}
