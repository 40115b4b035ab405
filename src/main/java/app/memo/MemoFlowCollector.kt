package app.memo

import com.quavador.core.data.memo.MemoEntity
import com.quavador.core.inference.engines.AsrSegment
import java.util.concurrent.CancellationException
import com.quavador.feature.memo.MemoViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Collector of the memo view model's feeds. Kind 0: with a segment, a translation of that segment
 * (as SpeakerLabelUpdater); without, the ASR readiness. Kind 1: MT readiness (not shown). Kind 2: LLM
 * readiness. Kind 3: the saved memos. Kind 4: the recognizer's segments of a recording, as
 * CaptionFlowCollector2 (kind 2).handleSegment does them (StartRecognition's collector, which
 * builds only with the caption, settings and translate view models).
 */
class MemoFlowCollector private constructor(
    private val viewModel: MemoViewModel,
    private val kind: Int,
    private val lang: String?,
    private val segment: SpeakerSegment?,
) : FlowCollector<Any?> {
    constructor(viewModel: MemoViewModel, kind: Int) : this(viewModel, kind, null, null)
    constructor(lang: String, viewModel: MemoViewModel, segment: SpeakerSegment, kind: Int) : this(viewModel, kind, lang, segment)

    private var segmentIndex = 0

    /** Partials replace the live text; a final is stored, shown as "speaker_0" and translated. */
    private suspend fun handleSegment(segment: AsrSegment) {
        if (!segment.isFinal) {
            viewModel._uiState.update { it.copy(liveText = segment.text) }
            return
        }
        viewModel.accumulatedSegments.add(segment)
        val source = viewModel._uiState.value.spokenLang
        val target = viewModel._uiState.value.bilingualTgtLang
        val speakerSegment = SpeakerSegment(
            "seg-" + segmentIndex++ + "-" + System.currentTimeMillis(), "speaker_0", segment.startMs, segment.endMs, segment.text, "",
        )
        viewModel._uiState.update { it.copy(liveText = "", speakerSegments = it.speakerSegments + speakerSegment) }
        if (source != target) {
            try {
                viewModel.mtEngine.translate(segment.text, source, target).collect(MemoFlowCollector(target, viewModel, speakerSegment, 0))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // translation errors are ignored
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> if (segment != null) {
                SpeakerLabelUpdater(lang!!, viewModel, segment).emit(value as String)
            } else {
                viewModel._uiState.update { it.copy(isModelReady = value as Boolean) }
            }
            // No field of MemoUiState holds the MT readiness.
            1 -> Unit
            2 -> viewModel._uiState.update { it.copy(isSummaryAvailable = value as Boolean) }
            4 -> handleSegment(value as AsrSegment)
            else -> {
                val memos = value as List<MemoEntity>
                viewModel._uiState.update { s ->
                    s.copy(historyList = memos, selectedHistoryIds = s.selectedHistoryIds.filterTo(HashSet()) { id -> memos.any { it.id == id } })
                }
            }
        }
    }
}

/** Decodes the picked file to 16 kHz mono PCM (body: DecodePcmCoroutine); null on failure. */
class DecodeAudioLambda(val viewModel: MemoViewModel, val uri: android.net.Uri) {
    suspend fun run(): ShortArray? = runSuspendBlock(DecodePcmCoroutine(viewModel, uri, null)) as ShortArray?
}

/** Readies the VAD before the import is streamed (body: NoiseCheckCoroutine). */
class ProcessPcmLambda(val viewModel: MemoViewModel) {
    suspend fun run(): Any? = runSuspendBlock(NoiseCheckCoroutine(viewModel, null))
}

/** Loads the speaker-embedding model used when the import is saved. */
class ConsumeAudioLambda(val viewModel: MemoViewModel) {
    suspend fun run() = runSuspendBlock(DiarizationStopCoroutine(viewModel, null))
}

/** Streams the decoded samples through the VAD and the recognizer (body: PcmChunkPusher). */
class StreamAsrLambda(val samples: ShortArray, val viewModel: MemoViewModel, val durationMs: Long) {
    suspend fun run(): Boolean = PcmChunkPusher(samples, viewModel, durationMs).invoke()
}
