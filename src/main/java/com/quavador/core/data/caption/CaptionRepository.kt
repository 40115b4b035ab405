package com.quavador.core.data.caption

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Data-layer facade for caption-session lifecycle operations.
 */
@Singleton
class CaptionRepository @Inject constructor() {

    /**
     * Deletes all caption sessions. Currently a no-op.
     */
    suspend fun deleteAllSessions() {
    }
}
