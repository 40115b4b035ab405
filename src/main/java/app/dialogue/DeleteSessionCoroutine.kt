package app.dialogue

import com.quavador.feature.dialogue.DialogueViewModel

/**
 * Suspends until the repository call returns, so it must run inside a coroutine.
 */
internal suspend fun deleteSession(vm: DialogueViewModel, sessionId: String) { vm.repository.deleteSession(sessionId) }
