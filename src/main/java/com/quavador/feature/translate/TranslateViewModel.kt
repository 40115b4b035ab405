/*
 * Drives the text translation screen. translate() starts a streaming job on the engine, and a
 * collector started in init turns each StreamState the engine emits into TranslateUiState changes,
 * so results never come back through translate() itself. When a stream finishes, fixListNumbering
 * makes numbered lists in the output start where the input's lists start. speak() reads the output
 * aloud through the TTS player. Language choices and the floating-ball flags are saved in the
 * preferences reached through ModelSettings.getPrefs.
 */
package com.quavador.feature.translate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.inference.DispatcherProvider
import app.inference.LanguageCodes
import app.inference.ModelSettings
import app.memo.speech.StreamState
import app.memo.speech.TtsEngine2
import app.memo.speech.TtsStreamer
import app.translate.ui.TranslateUiState
import com.quavador.R
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TranslateViewModel @Inject constructor(
    val mtEngine: TtsStreamer,
    private val ttsEngine: TtsEngine2,
    private val prefs: ModelSettings,
    private val dispatchers: DispatcherProvider,
) : ViewModel() {

    val customTargetLangsFlow = prefs.targetLangsFlow

    companion object {
        /** The number of a list marker matched by fixListNumbering's pattern. */
        fun parseListNumberFromMatch(match: MatchResult): Int = match.groupValues[1].toInt()

        /**
         * Like parseListNumberFromMatch, returns capture group 1 of the match as an Int.
         */
        fun parseListNumber(match: MatchResult): Int = match.groupValues[1].toInt()
    }

    fun addTargetLang(code: String) {
        prefs.targetLanguages = prefs.targetLanguages + code
    }

    /**
     * Refuses to remove the last remaining target language.
     */
    fun removeTargetLang(code: String) {
        if (prefs.targetLanguages.size <= 1) return
        prefs.targetLanguages = prefs.targetLanguages - code
    }

    // Shifts the output's list numbers so they start where the input's numbering starts.
    fun fixListNumbering(input: String, output: String): String {
        // Matches a marker at the start of any line: an optional "(" or "[", a number, one of ".",
        // ")" or "]", then one whitespace, so "1. ", "(2) " and "[3] " all count.
        val regex = Regex("""^[(\[]?(\d+)[.)\]]\s""", RegexOption.MULTILINE)
        val inputNums = regex.findAll(input).map { it.groupValues[1].toInt() }.toList()
        val outputNums = regex.findAll(output).map { it.groupValues[1].toInt() }.toList()
        if (inputNums.isEmpty() || outputNums.isEmpty()) return output
        val inputFirst = inputNums.first()
        val outputFirst = outputNums.first()
        // Only the first numbers decide the shift: an input starting "3." and an output starting
        // "1." give delta 2, so "1. a\n2. b" becomes "3. a\n4. b".
        val delta = inputFirst - outputFirst
        if (delta == 0) return output
        return regex.replace(output) { match ->
            val num = match.groupValues[1].toInt()
            val corrected = num + delta
            // The number is replaced inside the matched marker only, so digits in the item text
            // stay as they are.
            match.value.replace(match.groupValues[1], corrected.toString())
        }
    }

    /**
     * Must stay declared above the init block, because property initializers and init blocks run
     * top to bottom and init updates this flow. The source language defaults to "auto" when
     * nothing was saved.
     */
    val _uiState = MutableStateFlow(
        TranslateUiState(
            sourceLang = prefs.getPrefs().getString("translate_src_lang", "auto") ?: "auto",
            targetLang = prefs.getPrefs().getString("translate_tgt_lang", null) ?: LanguageCodes.resolveLanguageCode(LanguageCodes.supportedLanguageCodes),
        )
    )
    val uiState: StateFlow<TranslateUiState> = _uiState

    // ── Notification translate (floating ball) ──

    private val _notifTranslateEnabled = MutableStateFlow(prefs.getPrefs().getBoolean("notif_translate_enabled", false))
    /**
     * Read-only view; setNotifTranslate writes the preference and this flow together so the two
     * agree.
     */
    val notifTranslateEnabledFlow: StateFlow<Boolean> = _notifTranslateEnabled.asStateFlow()

    init {
        _uiState.update { it.copy(isModelReady = mtEngine.isModelReady()) }
        viewModelScope.launch {
            // Collects for the life of viewModelScope; every branch except Generating sets
            // isTranslating to false.
            mtEngine.state.collect { streamState ->
                when (streamState) {
                    is StreamState.Generating -> {
                        // accumulatedText holds everything generated so far, so it replaces
                        // outputText rather than being appended.
                        _uiState.update { it.copy(outputText = streamState.accumulatedText, isTranslating = true, error = null) }
                    }
                    is StreamState.Done -> {
                        // Uses the input as it stands when the stream ends, not as it was when
                        // translate() was called.
                        val fixed = fixListNumbering(_uiState.value.inputText, streamState.fullText)
                        _uiState.update { it.copy(outputText = fixed, tokensPerSecond = streamState.tokensPerSecond, isTranslating = false) }
                    }
                    is StreamState.Error -> {
                        _uiState.update { it.copy(error = R.string.translate_err_failed, isTranslating = false) }
                    }
                    is StreamState.Cancelled -> {
                        // An empty partial result keeps the earlier output instead of blanking it.
                        if (streamState.partialText.isNotEmpty()) {
                            _uiState.update { it.copy(outputText = streamState.partialText) }
                        }
                        _uiState.update { it.copy(isTranslating = false) }
                    }
                    is StreamState.Idle -> {
                        _uiState.update { it.copy(isTranslating = false) }
                    }
                }
            }
        }
    }

    /**
     * Read from preferences on every access, not cached.
     */
    val hasSeenBallIntro: Boolean get() = prefs.getPrefs().getBoolean("has_seen_ball_intro", false)

    fun markBallIntroSeen() {
        prefs.getPrefs().edit().putBoolean("has_seen_ball_intro", true).apply()
    }

    fun setNotifTranslate(enabled: Boolean) {
        prefs.getPrefs().edit().putBoolean("notif_translate_enabled", enabled).apply()
        _notifTranslateEnabled.value = enabled
    }

    override fun onCleared() {
        // Stops playback so audio does not go on after the ViewModel is cleared.
        ttsEngine.stopPlayback()
        super.onCleared()
    }

    fun onSourceLangChanged(lang: String) {
        _uiState.update { it.copy(sourceLang = lang) }
        // Saved so the next TranslateViewModel starts with this choice through the _uiState
        // initializer.
        prefs.getPrefs().edit().putString("translate_src_lang", lang).apply()
    }

    fun onTargetLangChanged(lang: String) {
        _uiState.update { it.copy(targetLang = lang) }
        prefs.getPrefs().edit().putString("translate_tgt_lang", lang).apply()
    }

    /**
     * "auto" cannot be a target, so it is swapped in as "en": source auto with target fr becomes
     * source fr with target en. The texts swap as well and the limits are recomputed, so a
     * 3500-character output becomes an over-limit input that translate() ignores.
     */
    fun onSwapLanguages() {
        _uiState.update {
            it.copy(
                sourceLang = if (it.targetLang == "auto") "en" else it.targetLang,
                targetLang = if (it.sourceLang == "auto") "en" else it.sourceLang,
                inputText = it.outputText,
                outputText = it.inputText,
                charCount = it.outputText.length,
                isNearLimit = it.outputText.length > 800 && it.outputText.length <= 3000,
                isOverLimit = it.outputText.length > 3000,
            )
        }
    }

    /**
     * 801 to 3000 characters counts as near the limit and 3001 or more as over; typing also clears
     * an earlier error.
     */
    fun onInputChanged(text: String) {
        _uiState.update {
            it.copy(
                inputText = text,
                charCount = text.length,
                isNearLimit = text.length > 800 && text.length <= 3000,
                isOverLimit = text.length > 3000,
                error = null,
            )
        }
    }

    /**
     * Blank or over-limit input returns without a message; only an engine that is not ready sets
     * an error.
     */
    fun translate() {
        val state = _uiState.value
        if (state.inputText.isBlank()) return
        if (state.isOverLimit) return
        if (!mtEngine.isModelReady()) {
            _uiState.update { it.copy(error = R.string.translate_err_not_ready) }
            return
        }

        // Uses the snapshot's text and languages; the output arrives through the collector in
        // init.
        viewModelScope.launch {
            mtEngine.translateStreaming(state.inputText, state.sourceLang, state.targetLang)
        }
    }

    fun speak() {
        val state = _uiState.value
        if (state.outputText.isBlank()) return

        // A tap while speaking stops playback instead of starting it again.
        if (state.isSpeaking) {
            ttsEngine.stopPlayback()
            _uiState.update { it.copy(isSpeaking = false) }
            return
        }

        viewModelScope.launch(dispatchers.ioDispatcher) {
            _uiState.update { it.copy(isSpeaking = true) }

            val lang = LanguageCodes.toTtsLang(state.targetLang)
            // Uses the tts2 engine when its model is downloaded and supports the language, then
            // the downloaded tts engine, and otherwise tts's engine().
            val engine = if (com.quavador.tts2.MemoEngine.isModelDownloaded() && com.quavador.tts2.MemoEngine.isLangSupported(lang)) {
                com.quavador.tts2.MemoEngine.currentEngine()
            } else if (com.quavador.tts.MemoEngine.isModelDownloaded()) {
                com.quavador.tts.MemoEngine.currentEngine()
            } else {
                com.quavador.tts.MemoEngine.engine()
            }

            // Speaks the output captured when speak() was called; isSpeaking goes back to false
            // here only through onPlaybackFinished.
            ttsEngine.play(
                text = state.outputText,
                toneSegments = emptyList(),
                lang = lang,
                engine = engine,
                onPlaybackFinished = {
                    _uiState.update { it.copy(isSpeaking = false) }
                }
            )
        }
    }
}

/**
 * Gives this file ModelSettings' prefs property, through which each named preference key above is
 * read and written.
 */
private fun ModelSettings.getPrefs() = prefs
