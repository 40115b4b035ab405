package app.dialogue

import com.quavador.feature.dialogue.DialogueViewModel

/**
 * Suspends until the repository call returns, so it must run inside a coroutine.
 */
internal suspend fun deleteTurn(vm: DialogueViewModel, turnId: String) { vm.repository.deleteTurn(turnId) }
