/*
 * Hands the AudioRecord and its buffer size to the view model's auto-VAD loop and suspends until
 * that call returns.
 */
package app.dialogue

import android.media.AudioRecord
import com.quavador.feature.dialogue.DialogueViewModel

internal class StartAutoVadCoroutine(
    private val viewModel: DialogueViewModel,
    private val audioRecord: AudioRecord,
    private val bufferSize: Int,
) {
    suspend operator fun invoke() {
        viewModel.startAutoVadLoop(audioRecord, bufferSize)
    }
}
