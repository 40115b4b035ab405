package app.settings

import app.memo.speech.LlmEngine2
import app.memo.speech.TtsStreamer
import com.quavador.core.data.memo.MemoDao
import kotlinx.coroutines.flow.first

/** Readiness of the MT engine as the settings view model reads it. */
val TtsStreamer.isReady: Boolean get() = isReady()

/** Readiness of the LLM as the settings view model reads it. */
val LlmEngine2.isReady: Boolean get() = isReady()

/** Forgets the audio file of every memo (after the files were deleted); transcripts stay. */
suspend fun MemoDao.clearAllAudioPaths() {
    getAllMemos().first().filter { it.audioPath.isNotEmpty() }.forEach { updateMemo(it.copy(audioPath = "")) }
}
