/*
 * Describes one row of the memos table. The id primary key defaults to a random UUID string, and
 * createdAt defaults to the current epoch milliseconds, which getAllMemos sorts on.
 */
package com.quavador.core.data.memo

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

@Entity(tableName = "memos")
data class MemoEntity(
    @PrimaryKey val id: String = UUID.randomUUID().toString(),
    val title: String,
    val createdAt: Long = System.currentTimeMillis(),
    val durationMs: Long = 0,
    val audioPath: String = "",
    val segmentsJson: String = "[]",
    val transcript: String = "",
    val translatedTranscript: String = "",
    val summaryJson: String? = null,
    val spokenLang: String = "zh",
    val tgtLang: String = "en",
    val mode: String = "TRANSCRIPT_ONLY"
)
