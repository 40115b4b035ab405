/*
 * Supplies updateMemo's statement and binds a MemoEntity to it. Positions 1 to 12 fill the SET
 * list in createQuery's column order, and position 13 fills the WHERE clause. With OR ABORT, a
 * constraint failure aborts the statement and undoes its change instead of replacing other rows.
 */
package com.quavador.core.data.memo

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

internal class MemoUpdateAdapter : EntityDeleteOrUpdateAdapter<MemoEntity>() {
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `memos` SET `id` = ?,`title` = ?,`createdAt` = ?,`durationMs` = ?,`audioPath` = ?,`segmentsJson` = ?,`transcript` = ?,`translatedTranscript` = ?,`summaryJson` = ?,`spokenLang` = ?,`tgtLang` = ?,`mode` = ? WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: MemoEntity) {
    statement.bindText(1, entity.id)
    statement.bindText(2, entity.title)
    statement.bindLong(3, entity.createdAt)
    statement.bindLong(4, entity.durationMs)
    statement.bindText(5, entity.audioPath)
    statement.bindText(6, entity.segmentsJson)
    statement.bindText(7, entity.transcript)
    statement.bindText(8, entity.translatedTranscript)
    val _tmpSummaryJson: String? = entity.summaryJson
    if (_tmpSummaryJson == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, _tmpSummaryJson)
    }
    statement.bindText(10, entity.spokenLang)
    statement.bindText(11, entity.tgtLang)
    statement.bindText(12, entity.mode)
    // The same id goes into both SET and WHERE, so the matched row keeps its key while every other
    // column is overwritten.
    statement.bindText(13, entity.id)
  }
}
