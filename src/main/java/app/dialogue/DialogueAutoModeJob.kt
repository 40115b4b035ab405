/*
 * Forwards one buffer of audio samples to the view model's auto-mode processing.
 */
package app.dialogue

import com.quavador.feature.dialogue.DialogueViewModel

suspend fun dialogueAutoModeJob(
    viewModel: DialogueViewModel,
    audioData: ShortArray
) {
    viewModel.processAutoMode(audioData)
}
