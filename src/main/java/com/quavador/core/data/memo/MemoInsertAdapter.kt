/*
 * Supplies insertMemo's statement and binds a MemoEntity to it. Bind positions 1 to 12 follow the
 * column list in createQuery, so the two must change together. Because of OR REPLACE, an existing
 * row with the same id is replaced as a whole by the new values.
 */
package com.quavador.core.data.memo

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

internal class MemoInsertAdapter : EntityInsertAdapter<MemoEntity>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `memos` (`id`,`title`,`createdAt`,`durationMs`,`audioPath`,`segmentsJson`,`transcript`,`translatedTranscript`,`summaryJson`,`spokenLang`,`tgtLang`,`mode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: MemoEntity) {
    statement.bindText(1, entity.id)
    statement.bindText(2, entity.title)
    statement.bindLong(3, entity.createdAt)
    statement.bindLong(4, entity.durationMs)
    statement.bindText(5, entity.audioPath)
    statement.bindText(6, entity.segmentsJson)
    statement.bindText(7, entity.transcript)
    statement.bindText(8, entity.translatedTranscript)
    // A null summaryJson is bound as SQL NULL, matching the one nullable column.
    val _tmpSummaryJson: String? = entity.summaryJson
    if (_tmpSummaryJson == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, _tmpSummaryJson)
    }
    statement.bindText(10, entity.spokenLang)
    statement.bindText(11, entity.tgtLang)
    statement.bindText(12, entity.mode)
  }
}
