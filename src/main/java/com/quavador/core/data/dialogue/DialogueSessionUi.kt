/*
 * One session list row, with lastActiveAt 0 when no time exists.
 */
package com.quavador.core.data.dialogue

data class DialogueSessionUi(
    val id: String,
    val langA: String,
    val langB: String,
    val lastActiveAt: Long,
)
