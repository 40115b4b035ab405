/*
 * Supplies deleteMemo's statement. It matches on the primary key alone, so only entity.id is
 * bound.
 */
package com.quavador.core.data.memo

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

internal class MemoDeleteAdapter : EntityDeleteOrUpdateAdapter<MemoEntity>() {
  protected override fun createQuery(): String = "DELETE FROM `memos` WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: MemoEntity) {
    statement.bindText(1, entity.id)
  }
}
