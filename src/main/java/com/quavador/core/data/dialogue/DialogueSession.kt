/*
 * Holds a session's id and the two languages it started with.
 */
package com.quavador.core.data.dialogue

data class DialogueSession(
    val id: String,
    val langA: String,
    val langB: String,
)
