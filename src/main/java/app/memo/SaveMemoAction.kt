/*
 * Turns a finished recording into a stored memo. It waits for the recognition job and snapshots
 * segments, languages, duration and PCM from the view model. It then relabels speakers from
 * collectedVadSpans on the default dispatcher, writes the samples with writePcm to a .wav file on
 * the IO dispatcher, and inserts a MemoEntity through memoDao. Finally it swaps in a MediaPlayer
 * prepared for the new file, releases the old one, and resets UI state to idle playback on the new
 * memo id.
 */
package app.memo

import android.media.MediaPlayer
import com.quavador.core.data.memo.MemoEntity
import com.quavador.feature.memo.MemoViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class SaveMemoAction(
    private val viewModel: MemoViewModel,
) {
    /**
     * Stores the finished recording as a memo: resolves speaker labels, writes the audio,
     * inserts the entity and prepares a player for the saved file.
     */
    suspend operator fun invoke() {
        // Let pending recognition finish before reading its results
        viewModel.asrJob?.join()
        // The job is cleared after joining so a later save does not wait on the finished job
        // again.
        viewModel.asrJob = null
        val segments = viewModel._uiState.value.speakerSegments
        val durationMs = viewModel._uiState.value.durationMs
        val sourceLang = viewModel._uiState.value.sourceLang
        val targetLang = viewModel._uiState.value.targetLang
        // Copies the buffer so that samples appended while the save runs do not change what is
        // written.
        val pcm = viewModel.pcmBuffer.toList()
        // With no segments, nothing is stored and no file is written; the state just returns to
        // IDLE.
        if (segments.isEmpty()) {
            viewModel._uiState.update { it.copy(memoState = RecordingState.IDLE) }
            return
        }

        val spans = viewModel.collectedVadSpans.toList()
        // Without spans the mapping is empty, so every segment is labelled speaker_0 below.
        val mapping = if (spans.isEmpty()) {
            emptyMap()
        } else {
            withContext(viewModel.dispatchers.defaultDispatcher) {
                viewModel.speakerLabelMap(spans, durationMs, segments)
            }
        }
        // The mapping is keyed by segment id
        val remappedSegments = segments.map { seg ->
            seg.copy(speakerId = mapping[seg.id] ?: "speaker_0")
        }

        // One UUID serves as the memo id, the audio file name and the currentMemoId set at the
        // end.
        val audioId = UUID.randomUUID().toString()
        val dir = File(viewModel.appContext.filesDir, "memos").apply { mkdirs() }
        val audioFile = File(dir, "$audioId.wav")
        if (pcm.isNotEmpty()) {
            withContext(viewModel.dispatchers.ioDispatcher) {
                writePcm(audioFile, pcm)
            }
        }

        val transcript = remappedSegments.joinToString(" ") { it.text }
        val title = SimpleDateFormat("MM/dd HH:mm", Locale.getDefault()).format(Date())
        // An empty PCM buffer means no file was written, so the entity stores an empty audio path.
        val audioPath = if (pcm.isNotEmpty()) audioFile.absolutePath else ""
        // Each segment becomes one JSON object holding its id, speaker, time range, text and
        // translation, and the array's string is saved as segmentsJson.
        val array = JSONArray()
        for (seg in remappedSegments) {
            val obj = JSONObject()
            obj.put("id", seg.id)
            obj.put("speakerId", seg.speakerId)
            obj.put("startMs", seg.startMs)
            obj.put("endMs", seg.endMs)
            obj.put("text", seg.text)
            obj.put("translatedText", seg.translatedText)
            array.put(obj)
        }
        val segmentsJson = array.toString()
        val translation = remappedSegments.joinToString(" ") { it.translatedText }
        val entity = MemoEntity(
            id = audioId,
            title = title,
            durationMs = durationMs,
            audioPath = audioPath,
            segmentsJson = segmentsJson,
            transcript = transcript,
            translatedTranscript = translation,
            summaryJson = null,
            spokenLang = sourceLang,
            tgtLang = targetLang,
        )
        viewModel.memoDao.insertMemo(entity)

        // A player is prepared only if samples were written and the file exists; otherwise
        // hasAudio ends up false.
        val player = if (pcm.isEmpty() || !audioFile.exists()) {
            null
        } else {
            withContext(viewModel.dispatchers.ioDispatcher) {
                MediaPlayer().apply {
                    setDataSource(audioFile.absolutePath)
                    prepare()
                }
            }
        }
        // The previous player is released before it is replaced, so two players are not held at
        // once.
        viewModel.mediaPlayer?.release()
        viewModel.mediaPlayer = player
        // When playback completes, the state returns to not playing at position 0.
        player?.setOnCompletionListener {
            viewModel._uiState.update { state -> state.copy(isPlaying = false, playbackPositionMs = 0L) }
        }
        // playbackDurationMs prefers the player's own duration and falls back to the recorded
        // durationMs when there is no player.
        viewModel._uiState.update {
            it.copy(
                memoState = RecordingState.IDLE,
                speakerSegments = remappedSegments,
                activeSegmentId = null,
                hasAudio = player != null,
                currentMemoId = audioId,
                isPlaying = false,
                playbackPositionMs = 0L,
                playbackDurationMs = player?.duration?.toLong() ?: durationMs,
            )
        }
    }
}
