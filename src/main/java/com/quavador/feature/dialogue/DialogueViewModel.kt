/*
 * Runs a two-speaker translation screen: it captures microphone audio, turns it into text,
 * translates it and plays the result on one stereo channel, holding all screen data in one
 * DialogueUiState flow. Manual capture buffers raw 48 kHz samples until release, and auto capture
 * runs a voice-detection loop that cuts segments itself. Both feed processManualMode or
 * processAutoMode, which meet in finishTranslation to show a live turn, store it through the
 * repository and optionally speak it. Model readiness, headphone state and a daily usage allowance
 * for unlicensed users gate what the screen lets the user start. onCleared releases the recorder,
 * both TTS paths, the noise suppressor and the device callback.
 */
package com.quavador.feature.dialogue

import android.content.Context
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.os.Build
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavador.R
import com.quavador.core.common.LicenseResult
import com.quavador.core.data.dialogue.DialogueRepository
import com.quavador.core.data.dialogue.DialogueSession
import com.quavador.inference.asr.RnnoiseProcessor
import app.inference.AppScope
import app.inference.DispatcherProvider
import app.inference.ModelSettings
import app.asr.AudioPipeline
import app.dialogue.DialogueTurn
import app.dialogue.DialogueUiState
import app.dialogue.LayoutMode
import app.dialogue.ModelStatus
import app.dialogue.startSession
import app.dialogue.toDialogueTurns
import app.dialogue.ResumeSessionLambda
import app.dialogue.SendMessageCoroutine
import app.memo.speech.EngineMode
import app.memo.speech.LanguageConfig
import app.llm.MtEngineImpl
import app.memo.speech.SpeechEngine
import app.memo.speech.TtsAlignment
import app.memo.speech.TtsEngine2
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlin.math.sqrt
import kotlin.math.tanh
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import dagger.hilt.android.qualifiers.ApplicationContext

// Two-speaker dialogue translation: records speech, transcribes it, translates it
// and speaks the result on the listener's channel.
class DialogueViewModel @Inject constructor(
    private val asrEngine: SpeechEngine,
    internal val mtEngine: MtEngineImpl,
    private val ttsEngine: TtsEngine2,
    internal val dispatchers: DispatcherProvider,
    internal val repository: DialogueRepository,
    private val prefs: ModelSettings,
    private val usageTracker: AppScope,
    @ApplicationContext private val appContext: Context
) : ViewModel() {

    /**
     * Maps each stored font-scale setting to its multiplier and shares it eagerly; the initial
     * value is read from the flow at once, so the first collector already sees the stored scale.
     */
    val fontScale: StateFlow<Float> = prefs.dialogueFontScaleFlow.map { it.multiplier }.stateIn(viewModelScope, SharingStarted.Eagerly, prefs.dialogueFontScaleFlow.value.multiplier)

    // Denoise, resampling and voice detection for captured audio.
    private val audioPipeline = AudioPipeline(appContext.filesDir).also { it.initVad() }

    /**
     * The one mutable screen state; every method changes it through update so concurrent writers
     * from io and compute coroutines do not lose each other's fields. The initial en/zh pair
     * counts as auto-capable because scriptFamily gives 0 and 1.
     */
    internal val _uiState = MutableStateFlow(
        DialogueUiState(
            langA = "en",
            langB = "zh",
            layoutMode = LayoutMode.STANDARD,
            readyBlocker = ModelStatus.NONE,
            isAutoModeSupported = true
        )
    )
    /**
     * Read-only view handed to the UI; all writes go through _uiState.
     */
    val uiState: StateFlow<DialogueUiState> = _uiState

    // Holds the speaking job so a second tap can cancel it rather than stack audio.
    private var speakJob: Job? = null

    // Tracks which turn is playing so the same turn can be toggled off on a second tap.
    private var speakingTurnId: String? = null

    // Room for a full MAX_RECORD_SECONDS of 48 kHz audio.
    private val recordingBuffer = ArrayList<Short>(SAMPLE_RATE * MAX_RECORD_SECONDS)

    // Re-checks headphones whenever an audio device is plugged in or removed.
    private val audioDeviceCallback = object : AudioDeviceCallback() {
        override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>?) = refreshHeadphoneState()
        override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>?) = refreshHeadphoneState()
    }

    /**
     * Owned from a successful onStartRecording until onStopRecording, forceStopAutoProcessing or
     * onCleared; each of those stops it, releases it and sets it to null.
     */
    private var audioRecord: AudioRecord? = null
    /**
     * The coroutine that reads the recorder, either the manual buffer loop or startAutoVadLoop;
     * cancelled whenever recording stops.
     */
    private var collectJob: Job? = null
    /**
     * Created once in init and used only by canSpeakLang to query language availability; speaking
     * through system TTS builds a fresh instance per utterance.
     */
    private var androidTts: TextToSpeech? = null

    /**
     * Written on the main thread and read by the io read loops; setting it false is what ends both
     * loops.
     */
    @Volatile
    private var isRecording = false

    // Set when auto capture is stopped by leaving auto mode, so the partial segment is dropped.
    @Volatile
    private var autoStopForced = false
    /**
     * Start time that onStopRecording turns into seconds credited against the daily allowance.
     */
    private var recordingStartMs: Long = 0L

    /**
     * Held so observeTurnsForCurrentSession can cancel the previous collector before starting a
     * new one.
     */
    private var turnsObserveJob: Job? = null

    /**
     * The mode is set before the flows are collected so readiness is never computed for a
     * different engine mode.
     */
    init {
        asrEngine.setMode(EngineMode.DIALOGUE)
        asrEngine.modelState.onEach { recomputeModelReady() }.launchIn(viewModelScope)
        mtEngine.readyState.onEach { recomputeModelReady() }.launchIn(viewModelScope)
        mtEngine.loadError.onEach { loadError ->
            _uiState.update { it.copy(mtLoadError = loadError) }
            recomputeModelReady()
        }.launchIn(viewModelScope)
        // A first readiness pass runs without waiting for the flows; any throw is swallowed so
        // construction still completes.
        try {
            recomputeModelReady()
        } catch (e: Throwable) {
            // Ignored; the engine state flows recompute readiness again.
        }
        // The device callback registered here is removed in onCleared.
        val am = appContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        am?.registerAudioDeviceCallback(audioDeviceCallback, null)
        refreshHeadphoneState()
        // The empty init listener means this instance is only queried, never awaited.
        androidTts = TextToSpeech(appContext) { }
        // Returns without collecting while the state has no session id.
        viewModelScope.launch { observeTurnsForCurrentSession() }
    }

    /**
     * Exposes the stored spoken-language set as is; it is changed through addCustomSpokenLang and
     * removeCustomSpokenLang.
     */
    val customSpokenLangsFlow: StateFlow<Set<String>> = prefs.spokenLangsFlow

    companion object {
        private const val SAMPLE_RATE = 48000
        private const val CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO
        private const val AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT
        private const val MAX_RECORD_SECONDS = 30
        private const val ASR_SAMPLE_RATE = 16_000

        /**
         * Strips leading and trailing runs of anything that is not a letter or digit, e.g.
         * "¡Hola!" becomes "Hola"; inner punctuation stays.
         */
        private val punctuationStripRegex = Regex("^[^\\p{L}\\p{N}]+|[^\\p{L}\\p{N}]+$")
        /**
         * Matches a string made of one letter repeated, e.g. "aaaa"; isMeaningfulUtterance applies
         * it after the length check, so "aa" already matches.
         */
        private val repeatingGarbageRegex = Regex("^(\\p{L})\\1+$")

        /** Filler and hesitation tokens rejected when they make up the whole transcript. */
        private val asrDenylist: HashSet<String> = hashSetOf(
            "好秒", "毫秒", "分钟", "小时", "纳秒", "微秒",
            "一秒", "两秒", "几秒", "多秒", "半秒", "嗯", "啊",
            "哦", "呃", "唔", "唉", "诶", "呀", "哈", "喂", "就是",
            "那个", "i", "a", "oh", "uh", "um", "ah", "eh", "er", "hm", "hmm", "the", "あ", "う",
            "え", "お", "ああ", "うーん", "ええと", "あの",
            "ええ", "えっと", "じゃ", "어", "으", "음", "아",
        )

        /** One turn as buildExportText writes it: time, speaker, language pair, original, translation. */
        fun formatExportLine(timeFormat: SimpleDateFormat, state: DialogueUiState, turn: DialogueTurn): String =
            "[${timeFormat.format(Date(turn.timestamp))}] ${turn.speakerId} (${if (turn.speakerId == "A") state.langA else state.langB} → ${if (turn.speakerId == "A") state.langB else state.langA}): ${turn.originalText}\n    ${turn.translatedText}"
    }

    // Every stored turn comes back through the repository's turn stream for the current session.
    fun observeTurnsForCurrentSession() {
        // Cancelling first keeps a single collector writing turns when the session changes.
        turnsObserveJob?.cancel()
        val sid = _uiState.value.sessionId ?: return
        turnsObserveJob = viewModelScope.launch {
            // Each emission replaces the whole turns list with stored turns mapped through the
            // current speakerMap, so entries kept only in memory, such as a live turn, last only
            // until the next emission.
            repository.observeTurns(sid).collect { list ->
                _uiState.update { s -> s.copy(turns = list.toDialogueTurns(s.speakerMap), isHistoryLoaded = true) }
            }
        }
    }

    // Speaker A plays on the left channel, B on the right.
    private fun channelForSpeaker(speaker: String): TtsAlignment =
        if (speaker == "A") TtsAlignment.LEFT else TtsAlignment.RIGHT

    // True when an output device that can separate left and right channels is attached.
    private fun currentHeadphoneConnected(): Boolean {
        // Without an audio service the result is false, which also makes shouldAutoSpeak refuse in
        // auto mode.
        val am = appContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return false
        return am.getDevices(AudioManager.GET_DEVICES_OUTPUTS).any {
            // BLE headsets count only on API 31 and above; any matching output device makes the
            // result true.
            it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP ||
                it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO ||
                it.type == AudioDeviceInfo.TYPE_USB_HEADSET ||
                (it.type == AudioDeviceInfo.TYPE_BLE_HEADSET && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        }
    }

    /**
     * Called from init and from both device callbacks, so the flag follows plug and unplug events.
     */
    fun refreshHeadphoneState() {
        _uiState.update { it.copy(isHeadphoneConnected = currentHeadphoneConnected()) }
    }

    // Picks a language from the first non-Latin script found; otherwise falls back to the selected pair.
    private fun detectSpokenLanguage(text: String): String {
        // Characters below U+0370 (Latin letters, digits, punctuation) are skipped, so the first
        // non-Latin character decides; "Hi Привет" returns "ru" at 'П'.
        val trimmed = text.trim()
        // Empty or blank text falls back to speaker A's language.
        if (trimmed.isEmpty()) return _uiState.value.langA
        val langA = _uiState.value.langA
        val langB = _uiState.value.langB
        for (c in trimmed) {
            if (c < '\u0370') continue
            if (c in '\u0370'..'\u03FF') return "el"
            if (c in '\u0400'..'\u04FF') return "ru"
            if (c in '\u0590'..'\u05FF') return "he"
            if (c in '\u0600'..'\u06FF') return "ar"
            if (c in '\u0900'..'\u097F') return "hi"
            if (c in '\u0980'..'\u09FF') return "bn"
            if (c in '\u0E00'..'\u0E7F') return "th"
            if (c in '\u10A0'..'\u10FF') return "ka"
            if (c in '\uAC00'..'\uD7AF') return "ko"
            // Han text goes to zh-TW only when either selected language is zh-TW, otherwise to zh.
            if (c in '\u4E00'..'\u9FFF') {
                // Han characters mixed with kana are Japanese.
                return if (trimmed.any { it in '\u3040'..'\u30FF' }) "ja" else if ("zh-TW" == langA || "zh-TW" == langB) "zh-TW" else "zh"
            }
            if (c in '\u3040'..'\u309F') return "ja"
            if (c in '\u30A0'..'\u30FF') return "ja"
        }
        // Text with no non-Latin character reaches here; the result depends only on whether each
        // side of the pair is a Latin-script language in this set.
        val latinLangs = setOf(
            "en", "fr", "es", "pt", "de", "it", "vi", "id", "ms", "tr", "pl", "nl", "sv",
            "fi", "cs", "hu", "ro", "da", "sw", "tl"
        )
        val aLatin = langA in latinLangs
        val bLatin = langB in latinLangs
        // Examples: en/fr gives en, ja/en gives en (only B is Latin), en/ja gives en, ja/ko gives
        // ja.
        return when {
            aLatin && bLatin -> langA
            !aLatin && bLatin -> langB
            else -> langA
        }
    }

    /**
     * Any region suffix is dropped first, so "zh-TW" maps to Locale.CHINESE; he and id use Java's
     * legacy codes iw and in; unlisted codes become a bare Locale of the prefix.
     */
    private fun localeForLang(code: String): Locale = when (code.substringBefore('-')) {
        "ar" -> Locale("ar")
        "de" -> Locale.GERMAN
        "es" -> Locale("es")
        "fr" -> Locale.FRENCH
        "he" -> Locale("iw")
        "id" -> Locale("in")
        "it" -> Locale.ITALIAN
        "ja" -> Locale.JAPANESE
        "ko" -> Locale.KOREAN
        "pt" -> Locale("pt")
        "ru" -> Locale("ru")
        "vi" -> Locale("vi")
        "zh" -> Locale.CHINESE
        else -> Locale(code.substringBefore('-'))
    }

    // Auto-speak only when not in auto mode, or when headphones can split the two voices.
    private fun shouldAutoSpeak(): Boolean {
        // Example: autoSpeak on, auto mode on and no headphones gives false; with auto mode off
        // headphones do not matter.
        val state = _uiState.value
        return state.autoSpeak && (!state.isAutoModeEnabled || state.isHeadphoneConnected)
    }

    // Android system TTS, used when no on-device TTS model covers the language.
    private suspend fun speakWithAndroidTts(text: String, lang: String) {
        // A fresh engine per call; the coroutine resumes on init failure, on finish and on error,
        // each after shutdown, so a failed voice never leaves the caller hanging.
        val locale = localeForLang(lang)
        suspendCancellableCoroutine<Unit> { cont ->
            var tts: TextToSpeech? = null
            // The init callback reads tts from the enclosing variable; if it still sees null, it
            // resumes without speaking.
            tts = TextToSpeech(appContext) { status ->
                val instance = tts
                if (status != TextToSpeech.SUCCESS || instance == null) {
                    instance?.shutdown()
                    // The isActive check stops a second resume after cancellation or a later
                    // callback.
                    if (cont.isActive) cont.resume(Unit)
                } else {
                    instance.language = locale
                    instance.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                        override fun onStart(utteranceId: String?) {}

                        override fun onDone(utteranceId: String?) {
                            instance.shutdown()
                            if (cont.isActive) cont.resume(Unit)
                        }

                        @Deprecated("Deprecated in Java")
                        override fun onError(utteranceId: String?) {
                            instance.shutdown()
                            if (cont.isActive) cont.resume(Unit)
                        }
                    })
                    // QUEUE_FLUSH drops anything queued on this instance; the utterance id is what
                    // makes the progress listener receive onDone and onError.
                    instance.speak(text, TextToSpeech.QUEUE_FLUSH, null, "dialogue_tts")
                }
            }
            // Cancelling the caller, as speakTurn does on a second tap, shuts the engine down
            // mid-utterance.
            cont.invokeOnCancellation { tts?.shutdown() }
        }
    }

    /**
     * The alignment reaches only the on-device engine; the system TTS path plays without it.
     */
    suspend fun speakWithFallback(text: String, lang: String, alignment: TtsAlignment) {
        if (!ttsEngine.isModelAvailable(lang)) {
            speakWithAndroidTts(text, lang)
            return
        }
        ttsEngine.speak(
            text = text,
            lang = lang,
            alignment = alignment
        )
    }

    /**
     * A second tap on the playing turn stops it; a tap on another turn stops the current one and
     * starts the new one.
     */
    fun speakTurn(turnId: String) {
        if (speakingTurnId == turnId) {
            speakJob?.cancel(); speakJob = null
            speakingTurnId = null
            ttsEngine.stopPlayback()
            _uiState.update { it.copy(speakingTurnId = null) }
            return
        }
        // Stop any in-progress playback first so two turns never overlap.
        speakJob?.let { it.cancel(); speakJob = null; ttsEngine.stopPlayback() }
        speakingTurnId = null
        // An unknown id returns after any previous playback has already been stopped.
        val turn = _uiState.value.turns.firstOrNull { it.turnId == turnId } ?: return
        // Turns without a stored target language use the other speaker's language, e.g. speaker A
        // with pair en/zh speaks in zh.
        val tgt = turn.tgtLang.ifBlank { if (turn.speakerId == "A") _uiState.value.langB else _uiState.value.langA }
        // The translation plays on the opposite side from the speaker (A's on RIGHT), the same
        // rule finishTranslation uses.
        val align = if (turn.speakerId == "A") TtsAlignment.RIGHT else TtsAlignment.LEFT
        speakingTurnId = turnId
        _uiState.update { it.copy(speakingTurnId = turnId) }
        // The finally clears the marker only if it still names this turn, so a newer turn started
        // meanwhile keeps its highlight.
        speakJob = viewModelScope.launch {
            try {
                withContext(dispatchers.io) { speakWithFallback(turn.translatedText, tgt, align) }
            } finally {
                if (speakingTurnId == turnId) {
                    speakingTurnId = null
                    _uiState.update { it.copy(speakingTurnId = null) }
                }
            }
        }
    }

    /**
     * Plays the original on the speaker's own channel; this job is not kept in speakJob, so
     * speakTurn cannot cancel it.
     */
    fun speakOriginal(turnId: String) {
        val turn = _uiState.value.turns.firstOrNull { it.turnId == turnId } ?: return
        val src = turn.srcLang.ifBlank { if (turn.speakerId == "A") _uiState.value.langA else _uiState.value.langB }
        val align = channelForSpeaker(turn.speakerId)
        viewModelScope.launch(dispatchers.io) {
            speakWithFallback(turn.originalText, src, align)
        }
    }

    /**
     * The flag gates onStartRecording, which returns at once while it is false.
     */
    fun onMicPermissionResult(granted: Boolean) =
        _uiState.update { it.copy(hasMicPermission = granted) }

    /**
     * Auto mode is switched off when the new pair shares a script family, e.g. setting A to ru
     * while B is ru.
     */
    fun onLangAChanged(lang: String) {
        _uiState.update {
            val newAutoSupported = supportsAutoMode(lang, it.langB)
            it.copy(
                langA = lang,
                isAutoModeSupported = newAutoSupported,
                isAutoModeEnabled = if (!newAutoSupported) false else it.isAutoModeEnabled
            )
        }
        // Manual mode needs an ASR model for each selected language, so readiness is computed
        // again.
        recomputeModelReady()
    }
    fun onLangBChanged(lang: String) {
        _uiState.update {
            val newAutoSupported = supportsAutoMode(it.langA, lang)
            it.copy(
                langB = lang,
                isAutoModeSupported = newAutoSupported,
                isAutoModeEnabled = if (!newAutoSupported) false else it.isAutoModeEnabled
            )
        }
        recomputeModelReady()
    }
    fun onLayoutModeChanged(mode: LayoutMode) =
        _uiState.update { it.copy(layoutMode = mode) }

    // Starts capture, after the daily usage limit check for unlicensed users.
    fun onStartRecording(speakerId: String) {
        // Without microphone permission no recorder is created and isRecording stays false, which
        // makes the matching onStopRecording return early.
        if (!_uiState.value.hasMicPermission) return
        // Either flag skips the daily allowance check entirely.
        val bypass = usageTracker.enabled || usageTracker.licenseVerifier.getCurrentResult() is LicenseResult.Valid
        if (!bypass) {
            val today = LocalDate.now().toString()
            val used = usageTracker.usagePrefs.value.getLong("dialogue_used_$today", 0L)
            // The first call stores the current time as the install time; later calls reuse it.
            val installMs = usageTracker.usagePrefs.value.getLong("first_install_ms", 0L).let { stored ->
                if (stored > 0) stored else System.currentTimeMillis().also {
                    usageTracker.usagePrefs.value.edit().putLong("first_install_ms", it).apply()
                }
            }
            // Whole days since install, e.g. 3.5 days gives 3, which picks the 3600-second
            // allowance.
            val daysSinceInstall = (System.currentTimeMillis() - installMs) / 86_400_000L
            // Seconds per day: more during the first week after install.
            val limit = if (daysSinceInstall < 7) 3600L else 1800L
            // used is the seconds onStopRecording credited under today's date key; a new date
            // starts again from 0.
            if (used >= limit) {
                _uiState.update { it.copy(error = appContext.getString(R.string.dialogue_daily_limit)) }
                return
            }
        }
        recordingStartMs = System.currentTimeMillis()
        // The minimum buffer size is in bytes and is raised to at least 3200.
        val minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_ENCODING).coerceAtLeast(3200)
        // Four times the minimum gives the read loop slack before the recorder overruns.
        val record = AudioRecord(audioPipeline.sourceType, SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_ENCODING, minBuffer * 4)
        // A recorder that failed to initialise is released here and reported; state and fields
        // stay untouched.
        if (record.state != AudioRecord.STATE_INITIALIZED) {
            record.release()
            _uiState.update { it.copy(error = appContext.getString(R.string.dialogue_error_mic_init)) }
            return
        }
        audioRecord = record
        // Cleared under the same lock the manual reader uses to append.
        synchronized(recordingBuffer) { recordingBuffer.clear() }
        // Reset so a previous forced stop does not discard the next session's tail.
        autoStopForced = false
        isRecording = true
        record.startRecording()

        // "auto" marks both sides as recording, since the speaker is decided later from the text.
        val isAutoMode = speakerId == "auto"
        _uiState.update { s ->
            when {
                isAutoMode -> s.copy(isRecordingA = true, isRecordingB = true)
                speakerId == "A" -> s.copy(isRecordingA = true)
                else -> s.copy(isRecordingB = true)
            }
        }

        // Both readers run on io; the manual one only buffers and leaves processing to
        // onStopRecording.
        collectJob = if (isAutoMode) {
            viewModelScope.launch(dispatchers.io) {
                startAutoVadLoop(record, minBuffer)
            }
        } else {
            viewModelScope.launch(dispatchers.io) {
                // Manual path — buffer everything, transcribe only on release.
                val chunk = ShortArray(minBuffer / 2)
                // Ends once isRecording goes false.
                while (isRecording) {
                    val read = record.read(chunk, 0, chunk.size)
                    // Only the first read samples are copied; a negative error code is ignored and
                    // the loop reads again.
                    if (read > 0) synchronized(recordingBuffer) { for (i in 0 until read) recordingBuffer.add(chunk[i]) }
                }
            }
        }
    }

    // Auto mode: cleans each read, keeps only voiced audio and sends a segment to
    // processing once enough silence follows it or it grows too long.
    suspend fun startAutoVadLoop(record: AudioRecord, bufferSize: Int) {
        // One read is a minimum buffer of bytes in shorts. Example: bufferSize 3840 gives 1920
        // samples at 48 kHz, 640 after division by 3, and speakEndReads = 14400 / 640 = 22.5,
        // truncated to 22.
        val chunkSize = bufferSize / 2
        val chunk = ShortArray(chunkSize)
        // Collects the current speech segment; it is cleared at each new segment start and after
        // each hand-off.
        val accumulated = ArrayList<Short>(160000)

        // Silent reads, counted in 16 kHz samples, that close a segment (about 0.9 s).
        val speakEndReads = (14400.0 / (chunkSize / 3)).toInt().coerceAtLeast(2)

        // Only the 6 s flush restarts the outer loop (continue@outer, resetting started and
        // silentCount); a pause resets them in place. The return ends it once recording stops.
        outer@ while (true) {
            // started means speech has been seen in the current segment; silentCount counts silent
            // reads after it.
            var started = false
            var silentCount = 0
            while (isRecording) {
                val read = record.read(chunk, 0, chunkSize)
                // Failed or empty reads are retried until isRecording goes false.
                if (read <= 0) continue

                // Trimmed to the samples actually read so later stages never see stale data from
                // the previous read.
                val frame = chunk.copyOf(read)
                // The high-pass filter runs in place before the input recorder sees the frame.
                audioPipeline.highPass.process(frame)
                audioPipeline.inputRecorder.write(frame)
                val rnnoise: RnnoiseProcessor = audioPipeline.rnnoise
                // Noise suppression is skipped when the handle is 0. Samples past the last full
                // frame are left as they are: a 2000-sample frame gets 4 frames of 480 and 80
                // untouched samples.
                if (rnnoise.nativeHandle != 0L) {
                    // RNNoise works in place on 480-sample frames.
                    var offset = 0
                    while (offset + RnnoiseProcessor.FRAME_SIZE <= frame.size) {
                        rnnoise.processFrame(frame, offset)
                        offset += RnnoiseProcessor.FRAME_SIZE
                    }
                }
                // The resampled frame is what the voice check, the gain stage and the segment
                // buffer all work on.
                val resampled = audioPipeline.resampler.resample(frame)
                // A non-speech frame yields null and counts toward ending the segment.
                val segment: ShortArray? = if (!audioPipeline.isSpeech(resampled)) {
                    null
                } else {
                    // The speech recorder receives the frame before gain is applied.
                    audioPipeline.speechRecorder.write(resampled)
                    var sumSquares = 0.0
                    for (sample in resampled) {
                        val v = sample.toDouble()
                        sumSquares += v * v
                    }
                    // RMS of the voiced frame in sample units.
                    val rms = sqrt(sumSquares / resampled.size)
                    // Gain toward an RMS of 1200, with a soft tanh limiter near full scale.
                    if (!(rms < 1.0)) {
                        // Examples: RMS 300 gives gain 4; RMS 50 would give 24 and is clamped to
                        // 12; RMS 20000 would give 0.06 and is clamped to 0.125.
                        val gain = (1200.0 / rms).coerceIn(0.125, 12.0).toFloat()
                        for (i in resampled.indices) {
                            var v = resampled[i] * gain
                            // Only peaks beyond the knee are bent: 40000 becomes about 32767,
                            // because tanh of (40000 − 31128.65) / 1638.35 ≈ 5.4 is almost 1.
                            if (v > 31128.65f || v < -31128.65f) {
                                val headroom = 32767f - 31128.65f
                                val knee = 31128.65f + headroom * tanh((abs(v) - 31128.65f) / headroom)
                                v = if (v > 0f) knee else -knee
                            }
                            // The final clamp keeps any value inside the 16-bit range before
                            // narrowing.
                            resampled[i] = v.toInt().coerceIn(-32768, 32767).toShort()
                        }
                    }
                    resampled
                }

                if (segment != null) {
                    // The first voiced frame of a segment drops whatever was left in the buffer.
                    if (!started) {
                        accumulated.clear()
                        started = true
                    }
                    for (s in segment) accumulated.add(s)

                    // A segment reaching 6 s of speech is flushed even without a pause.
                    if (accumulated.size >= 96000) {
                        // After this hand-off, continue@outer resets started and silentCount, so
                        // the next voiced frame opens a fresh segment.
                        val burst = accumulated.toShortArray()
                        accumulated.clear()
                        _uiState.update { it.copy(isProcessing = true) }
                        // Processing runs on compute while reading goes on, so several segments
                        // can be in flight at once.
                        viewModelScope.launch(dispatchers.compute) { processAutoMode(burst) }
                        continue@outer
                    }
                    // Any voiced frame restarts the silence count.
                    silentCount = 0
                } else if (started && ++silentCount >= speakEndReads) {
                    // Reached only after speech; since the && short-circuits, silence before any
                    // speech never raises silentCount.
                    val completed = accumulated.toShortArray()
                    accumulated.clear()
                    // Segments shorter than 0.4 s are dropped.
                    if (completed.size >= 6400) {
                        _uiState.update { it.copy(isProcessing = true) }
                        viewModelScope.launch(dispatchers.compute) { processAutoMode(completed) }
                    }
                    // Resetting here, not through the outer loop, keeps listening for the next
                    // segment.
                    started = false
                    silentCount = 0
                }
            }
            // When recording stops mid-segment, other than by leaving auto mode, whatever has
            // accumulated is still sent if it reaches the 0.4 s minimum.
            if (started && accumulated.isNotEmpty() && !autoStopForced) {
                // Only a tail of at least 6400 samples is processed; a shorter one is discarded.
                val completed = accumulated.toShortArray()
                if (completed.size >= 6400) {
                    _uiState.update { it.copy(isProcessing = true) }
                    viewModelScope.launch(dispatchers.compute) { processAutoMode(completed) }
                }
            }
            // The outer loop repeats only through continue@outer; this return ends capture for
            // good.
            return
        }
    }

    /**
     * autoStopForced is set before isRecording goes false, so the loop sees it on exit and drops
     * the partial segment. No usage is credited on this path.
     */
    fun forceStopAutoProcessing() {
        autoStopForced = true
        isRecording = false
        // Stops and releases the recorder, then cancels the reader.
        audioRecord?.stop()
        audioRecord?.release()
        audioRecord = null
        collectJob?.cancel()
        collectJob = null
        _uiState.update { it.copy(isRecordingA = false, isRecordingB = false, isProcessing = false) }
    }

    /**
     * Returns when no capture is active, and otherwise ends capture for the given speaker.
     */
    fun onStopRecording(speakerId: String) {
        // A release after a refused start (no microphone, daily limit, recorder failure) has
        // nothing to stop, process or credit.
        if (!isRecording) return
        // Cleared first so the reader loops leave on their next check.
        isRecording = false
        // Credit the recorded seconds against today's usage.
        val elapsedSec = (System.currentTimeMillis() - recordingStartMs) / 1000L
        // Integer seconds: 2.9 s credits 2, and a release under one second credits nothing.
        if (elapsedSec > 0) {
            val today = LocalDate.now().toString()
            val key = "dialogue_used_$today"
            val used = usageTracker.usagePrefs.value.getLong(key, 0L)
            // Adds the seconds to today's stored total, which onStartRecording checks against the
            // daily allowance.
            usageTracker.usagePrefs.value.edit().putLong(key, used + elapsedSec).apply()
        }
        // The recorder is stopped and released before the buffer is read, so no further samples
        // arrive.
        audioRecord?.stop()
        audioRecord?.release()
        audioRecord = null
        collectJob?.cancel()
        collectJob = null

        // In auto mode the VAD loop sends its own tail, so only the recording flags are cleared
        // here.
        if (speakerId == "auto") {
            _uiState.update { it.copy(isRecordingA = false, isRecordingB = false) }
            return
        }

        // Copied and cleared under the lock so the reader cannot append in between.
        val pcmData = synchronized(recordingBuffer) {
            val result = recordingBuffer.toShortArray()
            recordingBuffer.clear()
            result
        }
        // isProcessing is set before processing starts, so the UI shows progress at once.
        _uiState.update { s ->
            when (speakerId) {
                "A" -> s.copy(isRecordingA = false, isProcessing = true)
                "B" -> s.copy(isRecordingB = false, isProcessing = true)
                else -> s.copy(isRecordingA = false, isRecordingB = false, isProcessing = true)
            }
        }
        // Raw 48 kHz samples are resampled here; the mode used is taken from the state at this
        // moment.
        processAudio(speakerId, audioPipeline.resampler.resample(pcmData))
    }

    // Auto mode: the speaker is inferred from the detected language.
    suspend fun processAutoMode(audioData: ShortArray): Unit {
        // Without the auto model the segment is discarded with an error.
        if (!asrEngine.hasModel("auto")) {
            _uiState.update {
                it.copy(isProcessing = false, error = appContext.getString(R.string.dialogue_auto_mode_unavailable))
            }
            return
        }
        // Audio is passed at 16 kHz, the rate all callers produce through the resampler.
        val result = asrEngine.processChunk(audioData, ASR_SAMPLE_RATE)
        if (result.isSuccess) {
            val text = result.getOrThrow()
            // Filler or empty transcripts end processing silently, with no error shown.
            if (!isMeaningfulUtterance(text)) {
                _uiState.update { it.copy(isProcessing = false) }
                return
            }
            val detectedLang = detectSpokenLanguage(text)
            val currentLangA = _uiState.value.langA
            val currentLangB = _uiState.value.langB
            // Only a detected language equal to langB and different from langA picks speaker B.
            // Example: pair en/zh, detected zh gives B translating zh→en; detected fr gives A
            // translating en→zh.
            val (speakerId, srcLang, targetLang) = if (detectedLang != currentLangA && (detectedLang == currentLangB || detectedLang == currentLangA)) {
                Triple("B", currentLangB, currentLangA)
            } else {
                Triple("A", currentLangA, currentLangB)
            }
            finishTranslation(text, speakerId, srcLang, targetLang)
        } else {
            _uiState.update { it.copy(isProcessing = false, error = appContext.getString(R.string.dialogue_error_asr)) }
        }
    }

    /**
     * The speaker fixes both directions: A translates langA to langB, and B the reverse.
     */
    suspend fun processManualMode(speakerId: String, audioData: ShortArray): Unit {
        val srcLang = if (speakerId == "A") _uiState.value.langA else _uiState.value.langB
        val targetLang = if (speakerId == "A") _uiState.value.langB else _uiState.value.langA
        // The error names the language by its display name from asrLanguages, or by the code if
        // none is listed.
        if (!asrEngine.hasModel(srcLang)) {
            val name = LanguageConfig.asrLanguages.firstOrNull { it.code == srcLang }?.name ?: srcLang
            _uiState.update {
                it.copy(isProcessing = false, error = appContext.getString(R.string.dialogue_asr_model_needed, name))
            }
            return
        }
        // A failed recognition clears progress and shows the ASR error.
        val result = asrEngine.processChunk(audioData, ASR_SAMPLE_RATE)
        if (result.isSuccess) {
            val text = result.getOrThrow()
            if (!isMeaningfulUtterance(text)) {
                _uiState.update { it.copy(isProcessing = false) }
                return
            }
            finishTranslation(text, speakerId, srcLang, targetLang)
        } else {
            _uiState.update { it.copy(isProcessing = false, error = appContext.getString(R.string.dialogue_error_asr)) }
        }
    }

    // Both modes converge here after ASR. Traditional-to-Simplified Chinese is a
    // script conversion; everything else shows a live turn while the MT engine runs.
    suspend fun finishTranslation(text: String, speakerId: String, srcLang: String, targetLang: String) {
        // Traditional to Simplified skips the live turn and the MT engine; the converted text is
        // stored only when a session exists.
        if (srcLang == "zh-TW" && (targetLang == "zh" || targetLang == "zh-CN")) {
            val converted = LanguageConfig.convertChineseScript(text, targetLang)
            // A conversion with no letter or digit is discarded silently.
            if (!isValidTranslation(converted)) { _uiState.update { it.copy(isProcessing = false) }; return }
            _uiState.value.sessionId?.let { sid ->
                repository.appendTurn(sessionId = sid, speakerId = speakerId, originalText = text, translatedText = converted, srcLang = srcLang, tgtLang = targetLang)
            }
            _uiState.update { it.copy(isProcessing = false) }
            // Same channel rule as speakTurn: A's result plays on RIGHT.
            if (shouldAutoSpeak()) {
                val align = if (speakerId == "A") TtsAlignment.RIGHT else TtsAlignment.LEFT
                viewModelScope.launch(dispatchers.io) { speakWithFallback(converted, targetLang, align) }
            }
            return
        }
        // Read before translation, so the turn is stored in the session that was active when it
        // started.
        val sid = _uiState.value.sessionId
        // The "live-" id with the current millisecond marks a turn held only in memory.
        val turnId = "live-" + System.currentTimeMillis()
        val turn = DialogueTurn(
            turnId = turnId,
            speakerId = speakerId,
            originalText = text,
            translatedText = "",
            timestamp = System.currentTimeMillis(),
            isFavorite = false,
            globalName = _uiState.value.speakerMap[speakerId],
            customName = null,
            srcLang = srcLang,
            tgtLang = targetLang,
            overlapPeers = emptyList()
        )
        // Progress is cleared as soon as the live turn appears, so the UI shows the turn while
        // translation runs.
        _uiState.update { it.copy(turns = it.turns + turn, isProcessing = false) }
        var translation = ""
        try {
            withContext(dispatchers.default) {
                // SendMessageCoroutine receives this ViewModel, the turn id and a reference to
                // fill; a null result becomes the empty string, which isValidTranslation then
                // rejects.
                val ref = Ref.ObjectRef<String?>()
                SendMessageCoroutine(this@DialogueViewModel, text, srcLang, targetLang, ref, turnId)(this)
                translation = ref.element ?: ""
            }
        } catch (e: CancellationException) {
            // On cancellation the live turn is removed and the exception rethrown, so cancellation
            // still reaches the caller.
            _uiState.update { s -> s.copy(turns = s.turns.filter { it.turnId != turnId }) }
            throw e
        } catch (e: Throwable) {
            // Any other failure removes the live turn and shows the translation error.
            _uiState.update { s ->
                s.copy(
                    turns = s.turns.filter { it.turnId != turnId },
                    error = appContext.getString(R.string.dialogue_error_translation)
                )
            }
            return
        }
        // An empty or symbol-only translation removes the live turn silently.
        if (!isValidTranslation(translation)) {
            _uiState.update { s -> s.copy(turns = s.turns.filter { it.turnId != turnId }) }
            return
        }
        // On success the live turn stays in memory; when a session exists, the stored copy
        // replaces it on the next repository emission.
        if (sid != null) repository.appendTurn(sessionId = sid, speakerId = speakerId, originalText = text, translatedText = translation, srcLang = srcLang, tgtLang = targetLang)
        if (shouldAutoSpeak()) {
            val align = if (speakerId == "A") TtsAlignment.RIGHT else TtsAlignment.LEFT
            viewModelScope.launch(dispatchers.io) { speakWithFallback(translation, targetLang, align) }
        }
    }

    /**
     * Examples: "Um." becomes "um" after stripping and lowercasing and is in the denylist; "!!"
     * strips to empty and fails the length check; "OK" passes.
     */
    private fun isMeaningfulUtterance(text: String): Boolean {
        val trimmed = text.trim()
        if (trimmed.isEmpty()) return false
        val cleaned = trimmed.replace(punctuationStripRegex, "")
        if (cleaned.length < 2) return false
        // Code points 0x3040 to 0xD7AF count as content alongside letters and digits.
        if (cleaned.none { it.isLetterOrDigit() || (it.code in 0x3040..0xD7AF) }) return false
        // Drop ASR filler/hesitation words that surface as the entire transcript;
        // real speech that merely contains these inside a longer sentence is unaffected.
        if (cleaned.lowercase(Locale.ROOT) in asrDenylist) return false
        // Rejects one letter repeated, such as "aaaa".
        if (cleaned.matches(repeatingGarbageRegex)) return false
        return true
    }

    /**
     * Needs at least one letter, digit or code point in 0x3040 to 0xD7AF after trimming.
     */
    private fun isValidTranslation(translation: String): Boolean {
        val trimmed = translation.trim()
        if (trimmed.isEmpty()) return false
        return trimmed.any { it.isLetterOrDigit() || (it.code in 0x3040..0xD7AF) }
    }

    /**
     * The auto flag is read when called, not when the coroutine runs.
     */
    private fun processAudio(speakerId: String, samples: ShortArray) {
        val autoMode = _uiState.value.isAutoModeEnabled
        viewModelScope.launch(dispatchers.compute) {
            if (autoMode) {
                processAutoMode(samples)
            } else {
                processManualMode(speakerId, samples)
            }
        }
    }

    /**
     * Changes only the in-memory state; because observeTurnsForCurrentSession maps stored turns
     * through speakerMap, the new name also applies to later emissions.
     */
    fun updateSpeakerNameGlobal(speakerId: String, newName: String) {
        _uiState.update { current ->
            // Update global speaker map
            val updatedMap = current.speakerMap.toMutableMap()
            updatedMap[speakerId] = newName

            val updatedTurns = current.turns.map { turn ->
                val withCaller = if (turn.speakerId == speakerId) {
                    turn.copy(globalName = newName)
                } else {
                    turn
                }

                // Sync overlap peers
                if (turn.overlapPeers.any { it.speakerId == speakerId }) {
                    // Peers are renamed in the turn already updated above, so a turn can get both
                    // changes.
                    withCaller.copy(overlapPeers = withCaller.overlapPeers.map { peer ->
                        if (peer.speakerId == speakerId) {
                            peer.copy(globalName = newName)
                        } else {
                            peer
                        }
                    })
                } else {
                    withCaller
                }
            }

            // Map and turns are replaced in one update so they never disagree.
            current.copy(speakerMap = updatedMap, turns = updatedTurns)
        }
    }

    // ── History sessions + entry actions ────────────────

    fun observeAllSessions() = repository.observeAllSessions()

    // An activated session sets the recognizer's language to the session's first language.
    internal fun applySessionLanguage(session: DialogueSession) {
        // Only langA reaches the recogniser; langB is not applied here.
        asrEngine.setLanguage(session.langA)
    }

    /**
     * Each action runs in viewModelScope and returns its Job so callers can wait for it or cancel
     * it.
     */
    fun startNewSession(): Job = viewModelScope.launch { startSession() }
    /**
     * ResumeSessionLambda is the launch block and receives this ViewModel and the id.
     */
    fun resumeSession(sessionId: String): Job = viewModelScope.launch(block = ResumeSessionLambda(this, sessionId))
    fun deleteSession(sessionId: String): Job = viewModelScope.launch { repository.deleteSession(sessionId) }
    fun clearHistory(): Job = viewModelScope.launch { repository.clearHistory() }

    /**
     * Turn changes go to the repository; the turns stream then updates the list.
     */
    fun deleteTurn(turnId: String): Job = viewModelScope.launch { repository.deleteTurn(turnId) }
    fun toggleFavorite(turnId: String): Job = viewModelScope.launch { repository.toggleFavorite(turnId) }

    // The session id is not used; this launches an empty job.
    fun toggleSessionFavorite(sessionId: String): Job = viewModelScope.launch { }

    /**
     * Same line format as formatExportLine; the language pair comes from the current langA and
     * langB, not from each turn's own srcLang and tgtLang. With no turns it returns the empty
     * string.
     */
    fun buildExportText(): String {
        val s = _uiState.value
        if (s.turns.isEmpty()) return ""
        // Hours and minutes only, in the device's default locale.
        val fmt = SimpleDateFormat("HH:mm", Locale.getDefault())
        return s.turns.joinToString("\n\n") { t ->
            "[${fmt.format(Date(t.timestamp))}] ${t.speakerId} (${if (t.speakerId == "A") s.langA else s.langB} → ${if (t.speakerId == "A") s.langB else s.langA}): ${t.originalText}\n    ${t.translatedText}"
        }
    }

    /**
     * Null for an unknown id; otherwise the original and the translation on two lines.
     */
    fun copyTurnText(turnId: String): String? {
        val t = _uiState.value.turns.find { it.turnId == turnId } ?: return null
        return "${t.originalText}\n${t.translatedText}"
    }

    /**
     * A peer rename changes memory only; a turn rename is also written to the repository.
     */
    fun updateChunkSpeakerNameIndividual(turnId: String, newName: String, peerSpeakerId: String? = null) {
        if (peerSpeakerId != null) {
            _uiState.update { current ->
                val updatedTurns = current.turns.map { turn ->
                    if (turn.turnId != turnId) return@map turn
                    val peers = turn.overlapPeers.map { peer ->
                        if (peer.speakerId == peerSpeakerId) peer.copy(customName = newName) else peer
                    }
                    turn.copy(overlapPeers = peers)
                }
                current.copy(turns = updatedTurns)
            }
        } else {
            // The repository write runs on io while the in-memory name changes at once.
            viewModelScope.launch(dispatchers.io) {
                repository.updateCustomName(turnId, newName)
            }
            _uiState.update { current ->
                val updatedTurns = current.turns.map { turn ->
                    if (turn.turnId != turnId) return@map turn
                    turn.copy(customName = newName)
                }
                current.copy(turns = updatedTurns)
            }
        }
    }

    /**
     * Clears the shown error; a new failure sets it again.
     */
    fun dismissError() =
        _uiState.update { it.copy(error = null) }

    /**
     * Clears the prompt set, for example, by toggleAutoMode.
     */
    fun dismissPrompt() =
        _uiState.update { it.copy(prompt = null) }

    fun addCustomSpokenLang(code: String) = prefs.setSpokenLanguages(prefs.spokenLangs.value + code)
    fun removeCustomSpokenLang(code: String) = prefs.setSpokenLanguages(prefs.spokenLangs.value - code)
    /**
     * True if an on-device model covers the language; otherwise asks the system engine created in
     * init, and false if it is gone.
     */
    fun canSpeakLang(lang: String): Boolean {
        if (ttsEngine.isModelAvailable(lang)) return true
        val tts = androidTts ?: return false
        val locale = localeForLang(lang)
        // LANG_AVAILABLE is 0 and the country and variant levels are higher, so any supported
        // level passes and missing or unsupported results (negative) fail.
        return tts.isLanguageAvailable(locale) >= TextToSpeech.LANG_AVAILABLE
    }

    // Languages with an installed ASR model, plus the currently selected pair.
    fun availableSpokenLangs(): List<String> {
        // Example: installed en and ja with pair en/zh gives [en, ja, zh], deduplicated and
        // sorted.
        val installed = LanguageConfig.asrLanguages.map { it.code }.filter { asrEngine.isModelInstalled(it) }
        return (installed + _uiState.value.langA + _uiState.value.langB).toSet().sorted()
    }

    /**
     * Turning off is always allowed; turning on needs a pair with different script families.
     */
    fun toggleAutoMode() {
        val current = _uiState.value
        if (!current.isAutoModeEnabled && !current.isAutoModeSupported) return
        val enabling = !current.isAutoModeEnabled
        // Leaving auto mode while capturing forces a stop that discards the partial segment.
        if (current.isAutoModeEnabled && isRecording) {
            forceStopAutoProcessing()
        }
        // Auto mode needs headphones to keep the two voices apart; without them
        // auto-speak is switched off and the user is told why.
        val needsHeadphones = enabling && !_uiState.value.isHeadphoneConnected && _uiState.value.autoSpeak
        // Headphone state is read after any forced stop so the check uses current values.
        _uiState.update {
            it.copy(
                isAutoModeEnabled = enabling,
                autoSpeak = if (needsHeadphones) false else it.autoSpeak,
                prompt = if (needsHeadphones) appContext.getString(R.string.dialogue_auto_headphone_required) else it.prompt
            )
        }
        // Auto mode needs the auto model instead of two language models, so readiness changes.
        recomputeModelReady()
        if (enabling) {
            // Preloading on io keeps the first auto segment from waiting on model load.
            viewModelScope.launch(dispatchers.io) {
                asrEngine.preload("auto")
            }
        }
    }

    fun toggleAutoSpeak() =
        _uiState.update { it.copy(autoSpeak = !it.autoSpeak) }

    /**
     * Examples: en/fr are both 0 and give false; en/zh give true; zh/zh-TW are both 1 and give
     * false.
     */
    fun supportsAutoMode(langA: String, langB: String): Boolean {
        val fa = scriptFamily(langA)
        val fb = scriptFamily(langB)
        return fa != fb
    }

    // Returns 0 for any language without its own script family here.
    private fun scriptFamily(lang: String): Int = when (lang) {
        "zh", "zh-TW" -> 1
        "ja" -> 2
        "ko" -> 3
        "ru" -> 4
        "ar" -> 5
        else -> 0
    }

    /**
     * Sets isModelReady and the first blocker found, checking translation before recognition.
     */
    fun recomputeModelReady() {
        val s = _uiState.value
        val translate = mtEngine.isReady()
        val auto = s.isAutoModeEnabled
        // Auto mode needs only the auto model; manual mode needs models for both selected
        // languages.
        val hasAsr = if (auto) {
            asrEngine.isModelInstalled("auto")
        } else {
            asrEngine.isModelInstalled(s.langA) && asrEngine.isModelInstalled(s.langB)
        }
        // The branch order is the priority order, so an ASR gap is reported only once MT is ready.
        val blocker = when {
            // A real load error (not the "missing" case) wins over a plain not-ready.
            !translate && _uiState.value.mtLoadError != null && _uiState.value.mtLoadError != "missing" ->
                ModelStatus.MT_LOAD_FAILED
            !translate -> ModelStatus.MT_NOT_READY
            !hasAsr && auto -> ModelStatus.ASR_PACK_MISSING_A
            // In manual mode a missing langA model is reported before a missing langB one.
            !hasAsr -> if (!asrEngine.isModelInstalled(s.langA)) ModelStatus.ASR_PACK_MISSING_A else ModelStatus.ASR_PACK_MISSING_B
            else -> ModelStatus.NONE
        }
        // isModelReady and readyBlocker are written together so they always agree.
        _uiState.update { it.copy(isModelReady = blocker == ModelStatus.NONE, readyBlocker = blocker) }
    }

    /**
     * Stops the recorder, cancels turn observation, and releases the system TTS, the noise
     * suppressor and the device callback before the base class finishes clearing.
     */
    public override fun onCleared() {
        isRecording = false
        audioRecord?.stop()
        audioRecord?.release()
        audioRecord = null
        turnsObserveJob?.cancel()
        androidTts?.shutdown()
        androidTts = null
        audioPipeline.rnnoise.release()
        // Undoes the registration made in init.
        val am = appContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        am?.unregisterAudioDeviceCallback(audioDeviceCallback)
        super.onCleared()
    }
}
