/*
 * Passes an audio sample buffer, unchanged, to processAutoMode from a suspending context.
 */
package app.dialogue

import com.quavador.feature.dialogue.DialogueViewModel

suspend fun dialogueAutoModeTask(
    viewModel: DialogueViewModel,
    audioData: ShortArray
) {
    viewModel.processAutoMode(audioData)
}
