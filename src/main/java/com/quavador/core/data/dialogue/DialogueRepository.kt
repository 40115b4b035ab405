/*
 * Keeps dialogue sessions and their translated turns in in-memory maps keyed by session id, and
 * exposes them as state flows. Creating a session or appending a turn records an activity time and
 * rebuilds the session list flow. Each session's turns sit in their own flow, and every edit
 * replaces that list whole. Turn edits search every session's list by turn id and stop at the
 * first list they change.
 */
package com.quavador.core.data.dialogue

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

@Singleton
class DialogueRepository @Inject constructor() {
    /**
     * These maps keep insertion order, so lists and the last session follow creation order.
     */
    private val sessions = mutableMapOf<String, DialogueSession>()
    private val sessionLastActive = mutableMapOf<String, Long>()
    private val turnsBySession = mutableMapOf<String, MutableStateFlow<List<TurnEntity>>>()
    /**
     * The counters only grow, even across deletes, and turnCounter is shared by all sessions.
     */
    private var sessionCounter = 0
    private var turnCounter = 0
    private val allSessionsFlow = MutableStateFlow<List<DialogueSessionUi>>(emptyList())

    private fun createSession(langA: String, langB: String): DialogueSession {
        val id = "session_${++sessionCounter}"
        val session = DialogueSession(id, langA, langB)
        sessions[id] = session
        sessionLastActive[id] = System.currentTimeMillis()
        turnsBySession[id] = MutableStateFlow(emptyList())
        emitAllSessions()
        return session
    }

    suspend fun startNewSession(langA: String, langB: String): DialogueSession {
        return createSession(langA, langB)
    }

    suspend fun resumeSession(sessionId: String): DialogueSession? {
        return sessions[sessionId]
    }

    suspend fun getOrCreateActiveSession(langA: String, langB: String): DialogueSession {
        // Picks the newest created session still present, not the one active most recently.
        return sessions.values.lastOrNull() ?: createSession(langA, langB)
    }

    suspend fun appendTurn(
        sessionId: String,
        speakerId: String,
        originalText: String,
        translatedText: String,
        srcLang: String,
        tgtLang: String,
    ) {
        // Reuses a flow made earlier by observeTurns, so early collectors get this turn. A turn
        // for an id that has no session never appears in the session list.
        val flow = turnsBySession.getOrPut(sessionId) { MutableStateFlow(emptyList()) }
        val now = System.currentTimeMillis()
        // For example, session_2 at time 1234 as the fifth turn gives the id "session_2_1234_5".
        val entity = TurnEntity(
            id = "${sessionId}_${now}_${++turnCounter}",
            speakerId = speakerId,
            originalText = originalText,
            translatedText = translatedText,
            srcLang = srcLang,
            tgtLang = tgtLang,
        )
        // Assigning a new list lets the state flow see a changed value and emit.
        flow.value = flow.value + entity
        sessionLastActive[sessionId] = now
        emitAllSessions()
    }

    suspend fun toggleTurnFavorite(id: String) {
        for (flow in turnsBySession.values) {
            val updated = flow.value.map {
                if (it.id == id) it.copy(isFavorite = !it.isFavorite) else it
            }
            // Data class equality finds the changed list, and an unknown id changes nothing and
            // emits nothing.
            if (updated != flow.value) {
                flow.value = updated
                return
            }
        }
    }

    suspend fun updateTurnCustomName(id: String, customName: String?) {
        for (flow in turnsBySession.values) {
            val updated = flow.value.map {
                if (it.id == id) it.copy(customName = customName) else it
            }
            // Renaming a turn to its current name yields an equal list, so nothing is written.
            if (updated != flow.value) {
                flow.value = updated
                return
            }
        }
    }

    suspend fun deleteTurn(id: String) {
        for (flow in turnsBySession.values) {
            val filtered = flow.value.filterNot { it.id == id }
            // Unlike appendTurn, edits and deletes leave the activity time and the session list
            // untouched.
            if (filtered.size != flow.value.size) {
                flow.value = filtered
                return
            }
        }
    }

    suspend fun deleteSession(sessionId: String) {
        sessions.remove(sessionId)
        sessionLastActive.remove(sessionId)
        // Existing collectors keep the last list, and a later observeTurns for this id gets a new
        // empty flow.
        turnsBySession.remove(sessionId)
        emitAllSessions()
    }

    suspend fun deleteAllSessions() {
        sessions.clear()
        sessionLastActive.clear()
        turnsBySession.clear()
        allSessionsFlow.value = emptyList()
    }

    /** The names the view model calls. */
    suspend fun toggleFavorite(id: String) = toggleTurnFavorite(id)

    suspend fun updateCustomName(id: String, customName: String?) = updateTurnCustomName(id, customName)

    /**
     * Empties every turn list first, so a screen still collecting the open session sees it clear,
     * then drops all sessions.
     */
    suspend fun clearHistory() {
        for (flow in turnsBySession.values) flow.value = emptyList()
        deleteAllSessions()
    }

    fun observeAllSessions(): Flow<List<DialogueSessionUi>> = allSessionsFlow

    fun observeTurns(sessionId: String): Flow<List<TurnEntity>> {
        return turnsBySession.getOrPut(sessionId) { MutableStateFlow(emptyList()) }
    }

    private fun emitAllSessions() {
        // Uses 0 when a session has no recorded activity time.
        allSessionsFlow.value = sessions.values.map { session ->
            DialogueSessionUi(
                id = session.id,
                langA = session.langA,
                langB = session.langB,
                lastActiveAt = sessionLastActive[session.id] ?: 0L,
            )
        }
    }
}
