/*
 * Holds the memo screen's state in one MutableStateFlow and turns each user action into a direct
 * state update or a viewModelScope coroutine. Many of these coroutines run a helper from app.memo,
 * which is handed this view model so it can read and write the buffers and state. A recording runs
 * from onStartRecording, which starts the capture, recognizer and ticker jobs over freshly reset
 * buffers, to onStopRecording, which waits for capture to end, releases the recorder and then
 * saves. Start, import, load and new-recording act only while recordingState is IDLE, and stop
 * acts only while it is RECORDING. Segment edits, labels and languages are written back through
 * MemoDao or SharedPreferences. Exports take their PCM from the live buffer or else from the open
 * memo's WAV file.
 */
package com.quavador.feature.memo

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.media.MediaPlayer
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.asr.AudioPipeline
import app.asr.SpeakerEmbeddingEngine
import app.asr.VadSpan
import app.inference.DispatcherProvider
import app.inference.ModelSettings
import app.llm.LlmManager
import app.memo.AllMemosCollector
import app.memo.AsrStateCollector
import app.memo.AudioCaptureLoop
import app.memo.AudioExporter
import app.memo.DeleteMemoWithAudio
import app.memo.DiarizationStartCoroutine
import app.memo.ImportAudioLambda
import app.memo.LlmStateCollector
import app.memo.M4aExportCoroutine
import app.memo.MemoUiState
import app.memo.PipelineWarmupCoroutine
import app.memo.PlaybackCompletionListener
import app.memo.PlaybackPositionPoller2
import app.memo.PreparePlayerCoroutine
import app.memo.QAMessage
import app.memo.RecordingState
import app.memo.RecordingTicker
import app.memo.SaveMemoAction
import app.memo.SpeakerLabelMapper
import app.memo.SpeakerSegment
import app.memo.MemoFlowCollector
import app.memo.SubmitQuestion
import app.memo.TranscriptSummarizer
import app.memo.TranslateSegmentsAction
import app.memo.playbackSeekCoroutine
import app.memo.runSuspendBlock
import app.memo.summarizeMemo
import app.memo.speech.EngineMode
import app.memo.speech.LlmEngine2
import app.memo.speech.SpeechEngine
import app.memo.speech.TtsStreamer
import com.quavador.core.data.memo.MemoDao
import com.quavador.core.data.memo.MemoEntity
import com.quavador.core.inference.engines.AsrSegment
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileDescriptor
import java.io.FileNotFoundException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Collections
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * View model of the memo screen: recording with live transcript and translation, saving with
 * speaker labels, history, playback, export and import, AI summary and Q&A. The work itself is
 * done by the suspend blocks in app.memo (SaveMemoAction, ImportAudioLambda, SubmitQuestion, ...),
 * which this class launches.
 */
class MemoViewModel @Inject constructor(
    val asrEngine: SpeechEngine,
    val mtEngine: TtsStreamer,
    val llmEngine: LlmEngine2,
    val memoDao: MemoDao,
    val dispatchers: DispatcherProvider,
    val prefs: ModelSettings,
    @ApplicationContext val appContext: Context,
) : ViewModel() {

    /**
     * The initial languages come from the preference keys memo_spoken_lang and memo_tgt_lang,
     * falling back to zh and en. Speaker labels start from the globally saved map.
     */
    val _uiState = MutableStateFlow(
        MemoUiState(
            recordingState = RecordingState.IDLE,
            spokenLang = prefs.prefs.getString("memo_spoken_lang", null) ?: "zh",
            bilingualTgtLang = prefs.prefs.getString("memo_tgt_lang", null) ?: "en",
            durationMs = 0L,
            liveText = "",
            speakerSegments = emptyList(),
            summaryJson = null,
            hasAudioReady = false,
            currentMemoId = null,
            showSource = true,
            showTranslation = true,
            speakerLabels = loadGlobalSpeakerLabels(),
            isPlaying = false,
            playbackPositionMs = 0L,
            playbackDurationMs = 0L,
            showHistorySheet = false,
            historyList = emptyList(),
            selectedHistoryIds = emptySet(),
            isModelReady = false,
            isSummaryAvailable = false,
            isLlmInstalled = false,
            hasMicPermission = false,
            qaHistory = emptyList(),
            isQaLoading = false,
            isSummarizing = false,
            isRetranslating = false,
            error = null,
        )
    )
    /**
     * A read-only view for the UI. Writes go through _uiState.update, which applies each copy
     * atomically, so updates from concurrent jobs don't overwrite one another.
     */
    val uiState: StateFlow<MemoUiState> = _uiState.asStateFlow()

    // Recording buffers: the raw PCM of the whole recording, the finals of the recognizer and the
    // voice spans found by the VAD (for speaker labelling on save).
    val pcmBuffer: MutableList<ShortArray> = Collections.synchronizedList(ArrayList())
    /**
     * Wrapped with Collections.synchronizedList, so single calls are locked, but iterating still
     * needs the list's own lock.
     */
    val accumulatedSegments: MutableList<AsrSegment> = Collections.synchronizedList(ArrayList())
    /**
     * Holds the frames of the span in progress. Unlike its neighbours, it is a plain,
     * unsynchronized ArrayList.
     */
    val vadSpanAccumulator: MutableList<ShortArray> = ArrayList()
    val collectedVadSpans: MutableList<VadSpan> = Collections.synchronizedList(ArrayList())
    /**
     * True from the first voiced frame of a span until flushVadSpan closes it. vadSpanStartMs is
     * the timestamp of that first frame.
     */
    var vadSpanActive = false
    var vadSpanStartMs = 0L
    /**
     * Unlimited, so sends never suspend. resetBuffers replaces it for each recording, since a
     * closed channel cannot be reused.
     */
    var audioChannel: Channel<ShortArray> = Channel(Channel.UNLIMITED)

    /**
     * Both are built on the app's files directory. audioPipeline.sourceType picks the AudioRecord
     * source in onStartRecording.
     */
    val audioPipeline = AudioPipeline(appContext.filesDir)
    val diarizationManager = SpeakerEmbeddingEngine(appContext.filesDir)

    /**
     * Null when no player is held. onLoadMemo, onNewRecording and onCleared release it and set it
     * back to null.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * The playback position poller. It is cancelled on pause and by stopPlayback, and onPlayPause
     * cancels the old one before launching a new one.
     */
    var playbackJob: Job? = null
    var asrJob: Job? = null
    /**
     * onStopRecording joins this job before stopping and releasing the recorder, so the recorder
     * isn't torn down while the loop may still use it.
     */
    private var recordJob: Job? = null
    private var tickerJob: Job? = null
    /**
     * Kept so that onStopRecording and onCleared can stop and release it.
     */
    private var recorder: AudioRecord? = null

    /**
     * The three collectors run for the life of viewModelScope. The two warm-up blocks are started
     * in order on the default dispatcher, off the main thread.
     */
    init {
        asrEngine.setMode(EngineMode.MEMO)
        viewModelScope.launch { AllMemosCollector(this@MemoViewModel) }
        viewModelScope.launch { AsrStateCollector(this@MemoViewModel) }
        viewModelScope.launch { LlmStateCollector(this@MemoViewModel) }
        viewModelScope.launch(dispatchers.defaultDispatcher) {
            runSuspendBlock(PipelineWarmupCoroutine(this@MemoViewModel, null))
            runSuspendBlock(DiarizationStartCoroutine(this@MemoViewModel, null), this)
        }
        // Checked once at construction. The cast requires llmEngine to be an LlmManager; otherwise
        // construction fails with ClassCastException.
        _uiState.update { it.copy(isLlmInstalled = (llmEngine as LlmManager).hasModelFile()) }
    }

    // ── Recording ──

    fun onMicPermissionResult(granted: Boolean) {
        _uiState.update { it.copy(hasMicPermission = granted) }
    }

    /**
     * Only from IDLE, so a tap during recording or processing is ignored. Playback is stopped and
     * the buffers are reset first, so nothing from a previous memo mixes into the new one.
     */
    fun onStartRecording() {
        if (_uiState.value.recordingState != RecordingState.IDLE) return
        stopPlayback()
        resetBuffers()
        // Captured at 48 kHz: the pipeline hands 16 kHz frames to the VAD and the recognizer, and
        // spareBuffer keeps 16 kHz PCM for the WAV file.
        val bufferSize = AudioRecord.getMinBufferSize(CAPTURE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT).coerceAtLeast(3200)
        // bufferSize is at least 3200 bytes, even when getMinBufferSize returns less or a negative
        // error code, and the recorder gets four times that; a minimum of 3840 gives 15360. If
        // startRecording throws, the recorder is released before the exception reaches the catch.
        // The catch reports the error and leaves the state IDLE.
        val record = try {
            AudioRecord(audioPipeline.sourceType, CAPTURE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize * 4)
                .also { r -> runCatching { r.startRecording() }.onFailure { r.release() }.getOrThrow() }
        } catch (e: Exception) {
            _uiState.update { it.copy(error = e.localizedMessage ?: e.toString()) }
            return
        }
        // Stored only once recording has actually started.
        recorder = record
        // Clears the previous memo's transcript, summary, Q&A, playback and per-language
        // transcripts, so the new recording starts empty.
        _uiState.update {
            it.copy(
                recordingState = RecordingState.RECORDING, durationMs = 0L, liveText = "",
                speakerSegments = emptyList(), summaryJson = null, hasAudioReady = false, currentMemoId = null,
                qaHistory = emptyList(), isPlaying = false, playbackPositionMs = 0L, playbackDurationMs = 0L,
                transcriptsPerLanguage = emptyMap(), error = null,
            )
        }
        // Runs as a foreground service while capturing. onStopRecording and onCleared stop it.
        ContextCompat.startForegroundService(appContext, Intent(appContext, MemoRecordingService::class.java))
        // The collector reads the channel that resetBuffers just made. Because that channel is
        // unlimited, frames sent before the collector starts are buffered, not lost.
        launchAsrCollect()
        tickerJob = viewModelScope.launch { RecordingTicker(this@MemoViewModel) }
        // The capture loop gets the same bufferSize that was computed above, and it runs on the
        // default dispatcher.
        recordJob = viewModelScope.launch(dispatchers.defaultDispatcher) { AudioCaptureLoop(bufferSize, this@MemoViewModel, record) }
    }

    /**
     * The collector binds to whichever audioChannel is current when its coroutine starts, so
     * resetBuffers has to run before this call.
     */
    fun launchAsrCollect() {
        // StartRecognition's collection, with MemoFlowCollector kind 4 for CaptionFlowCollector2 kind 2
        // (that class builds only with the caption, settings and translate view models).
        asrJob = viewModelScope.launch(dispatchers.defaultDispatcher) {
            asrEngine.transcribe(audioChannel.receiveAsFlow()).collect(MemoFlowCollector(this@MemoViewModel, 4))
        }
    }

    /** Ends the recording (or an import); the capture loop closes the audio channel, then the memo is saved. */
    fun onStopRecording() {
        // Ignored unless RECORDING. Switching to PROCESSING at once blocks a second stop, as well
        // as start, import, load and new recording, while the memo is processed.
        if (_uiState.value.recordingState != RecordingState.RECORDING) return
        _uiState.update { it.copy(recordingState = RecordingState.PROCESSING, liveText = "") }
        tickerJob?.cancel()
        tickerJob = null
        appContext.stopService(Intent(appContext, MemoRecordingService::class.java))
        // Runs on the main dispatcher. The join waits for the capture loop to end, then the
        // recorder is stopped and released, and only after that does saving begin, so the save
        // starts after capture is over.
        viewModelScope.launch {
            recordJob?.join()
            recordJob = null
            // stop() can throw if the recorder never reached the recording state, so it is
            // wrapped; release runs either way.
            recorder?.let { runCatching { it.stop() }; it.release() }
            recorder = null
            SaveMemoAction(this@MemoViewModel).invoke()
        }
    }

    /**
     * Clears every per-recording buffer and the VAD state, and swaps in a new channel. It runs
     * before a recording, on loading a memo and on starting a new one.
     */
    private fun resetBuffers() {
        accumulatedSegments.clear()
        pcmBuffer.clear()
        vadSpanAccumulator.clear()
        collectedVadSpans.clear()
        vadSpanActive = false
        vadSpanStartMs = 0L
        audioChannel = Channel(Channel.UNLIMITED)
    }

    /** Collects the samples of a voice span while the VAD hears speech; closes the span on silence. */
    fun accumulateVadSpan(frame: ShortArray, isVoice: Boolean, nowMs: Long) {
        // Voiced frames at 1000, 1100 and 1200 ms followed by silence at 1300 ms give one span
        // that starts at 1000 and is flushed at 1300 with three frames. Each frame is copied, so a
        // caller that reuses its array cannot change stored samples.
        if (isVoice) {
            if (!vadSpanActive) {
                vadSpanActive = true
                vadSpanStartMs = nowMs
                vadSpanAccumulator.clear()
            }
            vadSpanAccumulator.add(frame.copyOf())
        } else if (vadSpanActive) {
            flushVadSpan(nowMs)
        }
    }

    /**
     * Does nothing unless a span is open; a second call after a flush adds nothing.
     */
    fun flushVadSpan(endMs: Long) {
        if (!vadSpanActive) return
        vadSpanActive = false
        val total = vadSpanAccumulator.sumOf { it.size }
        val samples = FloatArray(total)
        var i = 0
        // Scales to floats: -32768 maps to -1.0 and 32767 to just under 1.0.
        for (chunk in vadSpanAccumulator) for (s in chunk) samples[i++] = s / 32768f
        vadSpanAccumulator.clear()
        // The span covers at least its samples, since the duration clock advances in 100 ms steps.
        val end = maxOf(endMs, vadSpanStartMs + total * 1000L / SAMPLE_RATE)
        // A span starting at 1000 ms with 4800 samples lasts 300 ms at 16 kHz, so its end is at
        // least 1300, even when endMs reads 1200.
        collectedVadSpans.add(VadSpan(vadSpanStartMs, end, samples))
    }

    /** Segment id -> "speaker_N" (body: SpeakerLabelMapper). */
    @Suppress("UNCHECKED_CAST")
    suspend fun speakerLabelMap(spans: List<VadSpan>, durationMs: Long, segments: List<SpeakerSegment>): Map<String, String> =
        runSuspendBlock(SpeakerLabelMapper(this, spans, durationMs, segments, null)) as Map<String, String>

    /**
     * Only from IDLE, like starting a recording.
     */
    fun onImportAudio(uri: Uri) {
        if (_uiState.value.recordingState != RecordingState.IDLE) return
        viewModelScope.launch { ImportAudioLambda(this@MemoViewModel, uri).run() }
    }

    /** Decodes an audio file and resamples it to 16 kHz mono PCM. */
    fun decodeToPcm16kMono(uri: Uri): ShortArray {
        // The extractor is released in the outer finally on every path. That includes the case
        // where no track is audio and first throws NoSuchElementException.
        val extractor = MediaExtractor()
        try {
            extractor.setDataSource(appContext, uri, null)
            val track = (0 until extractor.trackCount).first {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
            }
            extractor.selectTrack(track)
            val format = extractor.getTrackFormat(track)
            // The track's own rate and channel count drive the down-mix and resampling at the end.
            val srcRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE)
            val channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
            val mime = format.getString(MediaFormat.KEY_MIME)!!
            val out = ArrayList<Short>()
            // Raw PCM tracks are read directly as little-endian 16-bit samples; every other MIME
            // type goes through a MediaCodec decoder.
            if (mime == MediaFormat.MIMETYPE_AUDIO_RAW) {
                val buf = ByteBuffer.allocate(1 shl 16).order(ByteOrder.LITTLE_ENDIAN)
                while (true) {
                    buf.clear()
                    // A negative count means there are no more samples, which ends the loop.
                    val n = extractor.readSampleData(buf, 0)
                    if (n < 0) break
                    // Only the n bytes just read are consumed, and a trailing odd byte is skipped
                    // by the two-byte check.
                    buf.limit(n)
                    while (buf.remaining() >= 2) out.add(buf.short)
                    extractor.advance()
                }
            } else {
                // Input and output share one loop, and both dequeues wait up to 10 ms (10_000
                // microseconds). Each pass feeds at most one input buffer, then drains at most one
                // output buffer. Once end of stream has been queued on an empty input buffer, the
                // loop keeps draining until the decoder reports that flag on an output buffer.
                val codec = MediaCodec.createDecoderByType(mime)
                try {
                    codec.configure(format, null, null, 0)
                    codec.start()
                    val info = MediaCodec.BufferInfo()
                    var inputDone = false
                    while (true) {
                        if (!inputDone) {
                            val inIndex = codec.dequeueInputBuffer(10_000)
                            if (inIndex >= 0) {
                                val n = extractor.readSampleData(codec.getInputBuffer(inIndex)!!, 0)
                                if (n < 0) {
                                    codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                                    inputDone = true
                                } else {
                                    // The extractor's sampleTime, in microseconds, becomes the
                                    // presentation time.
                                    codec.queueInputBuffer(inIndex, 0, n, extractor.sampleTime, 0)
                                    extractor.advance()
                                }
                            }
                        }
                        // Negative indexes (try again later, format or buffer changes) are
                        // skipped, and the loop simply tries again.
                        val outIndex = codec.dequeueOutputBuffer(info, 10_000)
                        if (outIndex >= 0) {
                            // Only the span from offset to offset+size is read, as 16-bit
                            // little-endian samples. The buffer is then released without
                            // rendering.
                            val ob = codec.getOutputBuffer(outIndex)!!.order(ByteOrder.LITTLE_ENDIAN)
                            ob.position(info.offset)
                            ob.limit(info.offset + info.size)
                            while (ob.remaining() >= 2) out.add(ob.short)
                            codec.releaseOutputBuffer(outIndex, false)
                            if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) break
                        }
                    }
                } finally {
                    // stop() may throw if the codec never started, so only release() runs
                    // unconditionally.
                    runCatching { codec.stop() }
                    codec.release()
                }
            }
            // Down-mix to mono, then resample linearly to 16 kHz.
            val frames = out.size / channels
            // Averages the channels of each interleaved frame; stereo samples 1000 and -200 give
            // 400. An incomplete trailing frame is dropped by the integer division.
            val mono = FloatArray(frames) { f -> (0 until channels).sumOf { c -> out[f * channels + c].toInt() }.toFloat() / channels }
            // 2 s at 44100 Hz is 88200 frames, which gives 88200*16000/44100 = 32000 output
            // samples. The Long multiply keeps long files from overflowing Int.
            val outLen = (frames.toLong() * SAMPLE_RATE / srcRate).toInt()
            // Output sample i reads source position i*srcRate/16000 and interpolates linearly
            // between the two nearest frames; at 48 kHz, i=1 reads mono[3]. Indexes are clamped to
            // the last frame and values to the 16-bit range. With no frames, outLen is 0, and an
            // empty array is returned.
            return ShortArray(outLen) { i ->
                val pos = i.toDouble() * srcRate / SAMPLE_RATE
                val i0 = pos.toInt().coerceAtMost(frames - 1)
                val i1 = minOf(i0 + 1, frames - 1)
                val frac = (pos - i0).toFloat()
                (mono[i0] + (mono[i1] - mono[i0]) * frac).toInt().coerceIn(-32768, 32767).toShort()
            }
        } finally {
            extractor.release()
        }
    }

    // ── Editing, languages, labels ──

    fun onEditSegmentText(id: String, text: String) {
        // Only the segment with a matching id changes, and an unknown id leaves the list as it
        // was. persistSegments then saves the whole list, but only when a memo is open.
        _uiState.update { s -> s.copy(speakerSegments = s.speakerSegments.map { if (it.id == id) it.copy(text = text) else it }) }
        persistSegments()
    }

    /**
     * The label always applies to the current state. With global, it is also merged into the JSON
     * map stored under memo_speaker_labels, where a repeated speakerId replaces the older name.
     */
    fun onSetSpeakerLabel(speakerId: String, name: String, global: Boolean) {
        _uiState.update { it.copy(speakerLabels = it.speakerLabels + (speakerId to name)) }
        if (global) {
            val saved = loadGlobalSpeakerLabels() + (speakerId to name)
            prefs.prefs.edit().putString("memo_speaker_labels", JSONObject(saved).toString()).apply()
        }
    }

    private fun loadGlobalSpeakerLabels(): Map<String, String> {
        // A missing preference is read as an empty object, which gives an empty map.
        val json = JSONObject(prefs.prefs.getString("memo_speaker_labels", null) ?: "{}")
        return json.keys().asSequence().associateWith { json.getString(it) }
    }

    /**
     * Saved so that a later view model starts with this language in its initial state.
     */
    fun onSpokenLangChanged(lang: String) {
        _uiState.update { it.copy(spokenLang = lang) }
        prefs.prefs.edit().putString("memo_spoken_lang", lang).apply()
    }

    fun onBilingualTgtChanged(lang: String) {
        _uiState.update { it.copy(bilingualTgtLang = lang) }
        prefs.prefs.edit().putString("memo_tgt_lang", lang).apply()
    }

    /**
     * The LinkedHashSet keeps the existing order and drops a code that is already present.
     */
    fun addTargetLang(code: String) {
        prefs.setTargetLanguages(LinkedHashSet(prefs.targetLanguages + code))
    }

    /**
     * The last remaining language cannot be removed. Removing a code that isn't there writes the
     * languages back unchanged.
     */
    fun removeTargetLang(code: String) {
        if (prefs.targetLanguages.size <= 1) return
        prefs.setTargetLanguages(LinkedHashSet(prefs.targetLanguages - code))
    }

    fun onToggleSource() {
        _uiState.update { it.copy(showSource = !it.showSource) }
    }

    fun onToggleTranslation() {
        _uiState.update { it.copy(showTranslation = !it.showTranslation) }
    }

    /**
     * Translates every segment again from [sourceLang] into [targetLang] (by default the memo's
     * languages); the results replace the translations and the pair becomes the memo's.
     */
    fun retranslateAll(sourceLang: String = _uiState.value.spokenLang, targetLang: String = _uiState.value.bilingualTgtLang) {
        // s is captured before the flag is set, so the segments translated are the ones present at
        // the call. A call while another retranslation runs, or with no segments, does nothing.
        val s = _uiState.value
        if (s.isRetranslating || s.speakerSegments.isEmpty()) return
        // The language pair switches in state before translation starts.
        _uiState.update { it.copy(isRetranslating = true, spokenLang = sourceLang, bilingualTgtLang = targetLang) }
        viewModelScope.launch(dispatchers.defaultDispatcher) {
            TranslateSegmentsAction(s.speakerSegments, this@MemoViewModel, sourceLang, targetLang).invoke()
            // Results are keyed by segment id. A segment with no entry keeps its old translation:
            // if only ids a and b come back, segment c is left as it was.
            val translated = _uiState.value.transcriptsPerLanguage[targetLang].orEmpty()
            _uiState.update { st ->
                st.copy(speakerSegments = st.speakerSegments.map { seg -> translated[seg.id]?.let { seg.copy(translatedText = it) } ?: seg })
            }
            // Persisted after the merge, so the stored memo gets the new translations together
            // with the new language pair.
            persistSegments()
        }
    }

    /**
     * Snapshots the state now, on the caller's thread, and writes it in a coroutine. With no open
     * memo, or a memo the DAO no longer finds, nothing is saved. The flat transcript and
     * translation are the segment texts joined with single spaces.
     */
    private fun persistSegments() {
        val s = _uiState.value
        val id = s.currentMemoId ?: return
        viewModelScope.launch {
            val entity = memoDao.getMemoById(id) ?: return@launch
            memoDao.updateMemo(
                entity.copy(
                    segmentsJson = segmentsToJson(s.speakerSegments),
                    transcript = s.speakerSegments.joinToString(" ") { it.text },
                    translatedTranscript = s.speakerSegments.joinToString(" ") { it.translatedText },
                    spokenLang = s.spokenLang,
                    tgtLang = s.bilingualTgtLang,
                )
            )
        }
    }

    /**
     * Blank titles are ignored and others are trimmed. Like persistSegments, it needs an open memo
     * that the DAO still returns.
     */
    fun onRenameMemo(title: String) {
        val id = _uiState.value.currentMemoId ?: return
        if (title.isBlank()) return
        viewModelScope.launch {
            val entity = memoDao.getMemoById(id) ?: return@launch
            memoDao.updateMemo(entity.copy(title = title.trim()))
        }
    }

    // ── History ──

    fun onToggleHistorySheet() {
        _uiState.update { it.copy(showHistorySheet = !it.showHistorySheet) }
    }

    /**
     * An id already in the set is removed; otherwise it is added.
     */
    fun onToggleHistorySelection(id: String) {
        _uiState.update { s ->
            s.copy(selectedHistoryIds = if (id in s.selectedHistoryIds) s.selectedHistoryIds - id else s.selectedHistoryIds + id)
        }
    }

    /**
     * Replaces the selection with every memo currently in historyList.
     */
    fun onSelectAllHistory() {
        _uiState.update { s -> s.copy(selectedHistoryIds = s.historyList.map { it.id }.toSet()) }
    }

    fun onDeselectAllHistory() {
        _uiState.update { it.copy(selectedHistoryIds = emptySet()) }
    }

    /**
     * The ids and the open memo id are read before the selection is cleared. The deletes run one
     * after another in a coroutine, while onNewRecording runs at once when the open memo is among
     * them, so the screen resets before the deletes finish.
     */
    fun onDeleteSelectedHistory() {
        val ids = _uiState.value.selectedHistoryIds
        val current = _uiState.value.currentMemoId
        _uiState.update { it.copy(selectedHistoryIds = emptySet()) }
        viewModelScope.launch {
            for (id in ids) DeleteMemoWithAudio(this@MemoViewModel, id).invoke()
        }
        if (current != null && current in ids) onNewRecording()
    }

    fun onDeleteMemo(id: String) {
        _uiState.update { it.copy(selectedHistoryIds = it.selectedHistoryIds - id) }
        viewModelScope.launch { DeleteMemoWithAudio(this@MemoViewModel, id).invoke() }
    }

    /**
     * Only from IDLE. The old player is released and the buffers are cleared, so audioChunks falls
     * back to the loaded memo's WAV file instead of the last recording's pcmBuffer.
     */
    fun onLoadMemo(entity: MemoEntity) {
        if (_uiState.value.recordingState != RecordingState.IDLE) return
        stopPlayback()
        mediaPlayer?.release()
        mediaPlayer = null
        resetBuffers()
        // Malformed JSON yields an empty list rather than an error.
        val segments = segmentsFromJson(entity.segmentsJson)
        _uiState.update {
            it.copy(
                currentMemoId = entity.id, speakerSegments = segments, summaryJson = entity.summaryJson,
                durationMs = entity.durationMs, spokenLang = entity.spokenLang, bilingualTgtLang = entity.tgtLang,
                liveText = "", hasAudioReady = false, isPlaying = false, playbackPositionMs = 0L,
                playbackDurationMs = entity.durationMs, showHistorySheet = false, qaHistory = emptyList(),
                transcriptsPerLanguage = emptyMap(), error = null,
            )
        }
        // A player is prepared only when the memo has an audio path, and it is prepared on the
        // default dispatcher.
        if (entity.audioPath.isNotBlank()) {
            viewModelScope.launch(dispatchers.defaultDispatcher) { PreparePlayerCoroutine(this@MemoViewModel, entity).invoke(this) }
        }
    }

    /**
     * Does the same reset as onLoadMemo but leaves an empty memo; languages, speaker labels and
     * any error are kept.
     */
    fun onNewRecording() {
        if (_uiState.value.recordingState != RecordingState.IDLE) return
        stopPlayback()
        mediaPlayer?.release()
        mediaPlayer = null
        resetBuffers()
        _uiState.update {
            it.copy(
                currentMemoId = null, speakerSegments = emptyList(), summaryJson = null, durationMs = 0L,
                liveText = "", hasAudioReady = false, isPlaying = false, playbackPositionMs = 0L,
                playbackDurationMs = 0L, qaHistory = emptyList(), transcriptsPerLanguage = emptyMap(),
            )
        }
    }

    // ── Playback ──

    fun buildMediaPlayer(path: String): MediaPlayer = MediaPlayer().apply {
        // prepare() here is the blocking variant. It returns once the player is ready and throws
        // if the file can't be opened.
        setDataSource(path)
        prepare()
    }

    /**
     * Does nothing without a player. Pausing cancels the poller, and starting launches a fresh one
     * after cancelling any old one.
     */
    fun onPlayPause() {
        val player = mediaPlayer ?: return
        if (player.isPlaying) {
            player.pause()
            playbackJob?.cancel()
            _uiState.update { it.copy(isPlaying = false) }
        } else {
            player.start()
            _uiState.update { it.copy(isPlaying = true) }
            playbackJob?.cancel()
            playbackJob = viewModelScope.launch { monitorPlayback() }
        }
    }

    fun onSeek(positionMs: Long) {
        val player = mediaPlayer ?: return
        // seekTo takes Int milliseconds. The state shows the requested position at once rather
        // than waiting for the player.
        player.seekTo(positionMs.toInt())
        _uiState.update { it.copy(playbackPositionMs = positionMs) }
    }

    fun seekAndPlay(positionMs: Long) {
        viewModelScope.launch { playbackSeekCoroutine(this@MemoViewModel, positionMs) }
    }

    suspend fun monitorPlayback() = PlaybackPositionPoller2(this).invoke()

    /**
     * Pauses rather than stops, so the player stays prepared and resumes from the same spot. The
     * state is set to not playing even when there is no player.
     */
    fun stopPlayback() {
        playbackJob?.cancel()
        playbackJob = null
        mediaPlayer?.let { if (it.isPlaying) it.pause() }
        _uiState.update { it.copy(isPlaying = false) }
    }

    // ── Export ──

    /** PCM of the open memo: the buffer of the last recording, else the memo's WAV file. */
    private fun audioChunks(): List<ShortArray> {
        // pcmBuffer wins whenever it holds data, which is after a recording until the next
        // resetBuffers. toList hands the exporter a copy.
        if (pcmBuffer.isNotEmpty()) return pcmBuffer.toList()
        // The WAV path is looked up in historyList by currentMemoId. With no open memo, no
        // matching entry, a blank path or a missing file, the export gets an empty list.
        val path = _uiState.value.historyList.firstOrNull { it.id == _uiState.value.currentMemoId }?.audioPath
        val file = path?.takeIf { it.isNotBlank() }?.let { File(it) }?.takeIf { it.exists() } ?: return emptyList()
        val bytes = file.readBytes()
        // The first 44 bytes are skipped as the WAV header, and the rest is read as little-endian
        // 16-bit samples; a 1044-byte file yields 500 samples.
        val bb = ByteBuffer.wrap(bytes, 44, maxOf(0, bytes.size - 44)).order(ByteOrder.LITTLE_ENDIAN)
        return listOf(ShortArray(bb.remaining() / 2) { bb.short })
    }

    fun onExportAudio(uri: Uri, resolver: ContentResolver) {
        viewModelScope.launch(dispatchers.defaultDispatcher) {
            // use closes the stream even when writing fails. Any failure, including a null stream,
            // lands in error.
            runCatching {
                (resolver.openOutputStream(uri) ?: throw FileNotFoundException(uri.toString())).use { AudioExporter.writeWav(it, audioChunks()) }
            }.onFailure { e -> _uiState.update { it.copy(error = e.localizedMessage) } }
        }
    }

    fun onExportM4a(uri: Uri, resolver: ContentResolver) {
        viewModelScope.launch(dispatchers.defaultDispatcher) { M4aExportCoroutine(resolver, uri, audioChunks(), this@MemoViewModel).invoke() }
    }

    fun onExportAmr(uri: Uri, resolver: ContentResolver) {
        viewModelScope.launch(dispatchers.defaultDispatcher) {
            runCatching {
                (resolver.openFileDescriptor(uri, "w") ?: throw FileNotFoundException(uri.toString())).use {
                    // AMR-WB at 23850 bit/s, its highest mode, in a 3GPP container. The descriptor
                    // is opened for writing and closed by use.
                    encodeToFile(it.fileDescriptor, MediaMuxer.OutputFormat.MUXER_OUTPUT_3GPP, MediaFormat.MIMETYPE_AUDIO_AMR_WB, 23850, audioChunks())
                }
            }.onFailure { e -> _uiState.update { it.copy(error = e.localizedMessage) } }
        }
    }

    // ── AI ──

    fun onRequestSummary() {
        val s = _uiState.value
        // Ignored while a summary is running or when there are no segments. The transcript and
        // language are taken from the state at the moment of the tap.
        if (s.isSummarizing || s.speakerSegments.isEmpty()) return
        viewModelScope.launch { summarizeMemo(s.transcriptText(), s.spokenLang) }
    }

    /** The LLM's summary of [transcript] in [language], or null (body: TranscriptSummarizer). */
    suspend fun summarizeTranscript(transcript: String, language: String): String? =
        TranscriptSummarizer(this, language, transcript).summarize()

    fun askQuestion(question: String) {
        // Blank questions, and questions asked while one is loading, are dropped. The transcript
        // is read when the coroutine starts.
        if (question.isBlank() || _uiState.value.isQaLoading) return
        viewModelScope.launch { SubmitQuestion(this@MemoViewModel, _uiState.value.transcriptText(), question).invoke() }
    }

    fun clearQaHistory() {
        _uiState.update { it.copy(qaHistory = emptyList<QAMessage>()) }
    }

    fun dismissError() {
        _uiState.update { it.copy(error = null) }
    }

    override fun onCleared() {
        // Stops the recording service and releases the recorder and the player, whichever of them
        // exist.
        appContext.stopService(Intent(appContext, MemoRecordingService::class.java))
        recorder?.release()
        mediaPlayer?.release()
        mediaPlayer = null
        super.onCleared()
    }

    companion object {
        /**
         * The rate of the recognizer frames, the VAD spans, the WAV data and the output of
         * decodeToPcm16kMono. CAPTURE_RATE is the microphone rate, three times higher.
         */
        const val SAMPLE_RATE = 16000
        const val CAPTURE_RATE = 48000

        /** Replies of the LLM that mean "no summary". */
        val STUB_PATTERNS = listOf("insufficient_content", "insufficient content", "none", "n/a")

        /** Language code -> the name used in the summary prompt. */
        val LANG_NAMES = mapOf(
            "zh" to "简体中文", "zh-cn" to "简体中文", "zh-TW" to "繁體中文", "zh-tw" to "繁體中文",
            "en" to "English", "ja" to "日本語", "ko" to "한국어", "fr" to "Français", "de" to "Deutsch",
            "es" to "Español", "it" to "Italiano", "pt" to "Português", "ru" to "Русский", "ar" to "العربية",
            "th" to "ไทย", "vi" to "Tiếng Việt", "id" to "Bahasa Indonesia", "ms" to "Bahasa Melayu",
            "hi" to "हिन्दी", "tr" to "Türkçe", "nl" to "Nederlands", "pl" to "Polski", "uk" to "Українська",
        )

        fun encodeToFile(fd: FileDescriptor, outputFormat: Int, mimeType: String, bitrateBps: Int, chunks: List<ShortArray>) =
            AudioExporter.encodeToFile(fd, outputFormat, mimeType, bitrateBps, chunks)

        /**
         * Writes the id, speaker, times and both texts of each segment, in list order, under the
         * keys that segmentsFromJson reads back.
         */
        fun segmentsToJson(segments: List<SpeakerSegment>): String {
            val array = JSONArray()
            for (seg in segments) {
                array.put(
                    JSONObject().put("id", seg.id).put("speakerId", seg.speakerId).put("startMs", seg.startMs)
                        .put("endMs", seg.endMs).put("text", seg.text).put("translatedText", seg.translatedText)
                )
            }
            return array.toString()
        }

        /**
         * Malformed JSON gives an empty list instead of an exception. A missing field falls back
         * to empty text, 0 ms or speaker_0.
         */
        fun segmentsFromJson(json: String): List<SpeakerSegment> = runCatching {
            val array = JSONArray(json)
            (0 until array.length()).map { i ->
                val o = array.getJSONObject(i)
                SpeakerSegment(
                    o.optString("id"), o.optString("speakerId", "speaker_0"), o.optLong("startMs"),
                    o.optLong("endMs"), o.optString("text"), o.optString("translatedText"),
                )
            }
        }.getOrDefault(emptyList())
    }
}
