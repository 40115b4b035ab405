/*
 * Implements MemoDao over a RoomDatabase. Each suspend method runs its SQL through
 * performSuspending on a connection from __db. Writes run inside a transaction, and the single-row
 * read runs outside one. getAllMemos builds a Flow with createFlow that watches the memos table.
 * Inserts, updates and single deletes go through three entity adapters created in init, which bind
 * a MemoEntity's fields to statement parameters. The other statements are prepared, bound and
 * stepped inline. Both read paths map rows back to MemoEntity the same way, looking up each column
 * by name.
 */
package com.quavador.core.data.memo

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
public class MemoDao_Impl(
  __db: RoomDatabase,
) : MemoDao {
  /**
   * Database every method takes its connections from; it is set once in init and never replaced.
   */
  private val __db: RoomDatabase

  /**
   * Holds the INSERT OR REPLACE statement and bindings used by insertMemo.
   */
  private val __insertAdapterOfMemoEntity: EntityInsertAdapter<MemoEntity>

  /**
   * Used by deleteMemo; it matches rows on id alone.
   */
  private val __deleteAdapterOfMemoEntity: EntityDeleteOrUpdateAdapter<MemoEntity>

  /**
   * Used by updateMemo; it rewrites every column of the row whose id matches.
   */
  private val __updateAdapterOfMemoEntity: EntityDeleteOrUpdateAdapter<MemoEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfMemoEntity = MemoInsertAdapter()
    this.__deleteAdapterOfMemoEntity = MemoDeleteAdapter()
    this.__updateAdapterOfMemoEntity = MemoUpdateAdapter()
  }

  /**
   * The flags request a read-write connection and a transaction, so the insert either completes or
   * leaves the table unchanged.
   */
  public override suspend fun insertMemo(memo: MemoEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMemoEntity.insert(_connection, memo)
  }

  /**
   * If no stored row has memo.id, nothing changes and no error is raised; the affected-row count
   * that handle produces is discarded.
   */
  public override suspend fun updateMemo(memo: MemoEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfMemoEntity.handle(_connection, memo)
  }

  /**
   * Only memo.id is used, so the other fields may differ from the stored row and the delete still
   * matches.
   */
  public override suspend fun deleteMemo(memo: MemoEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfMemoEntity.handle(_connection, memo)
  }

  /**
   * The SQL is built on each call because the placeholder count depends on ids.size. For example,
   * ids = ["a", "b"] gives DELETE FROM memos WHERE id IN (?,?), with "a" bound to 1 and "b" to 2.
   */
  public override suspend fun deleteMemosByIds(ids: List<String>) {
    // One "?" placeholder per id in the IN clause
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM memos WHERE id IN (")
    val _inputSize = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        // SQLite parameters are 1-based, so binding starts at 1 and advances once per id, in list
        // order.
        var _argIndex = 1
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // A single step runs the whole delete. A duplicate id only repeats a value in the IN list,
        // so each matching row is removed once.
        _stmt.step()
      } finally {
        // Closing in finally releases the statement even when a bind or step throws.
        _stmt.close()
      }
    }
  }

  /**
   * Removes all rows in one transaction; the table itself stays.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt = _connection.prepare("DELETE FROM memos")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Clears audioPath on every row in one statement, inside a write transaction.
   */
  public override suspend fun clearAllAudioPaths(): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt = _connection.prepare("UPDATE memos SET audioPath = ''")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The query runs when the Flow is collected and again whenever a write invalidates the memos
   * table named in arrayOf, emitting a new list each time. The false argument means it runs
   * without a transaction.
   */
  public override fun getAllMemos(): Flow<List<MemoEntity>> {
    val _sql: String = "SELECT * FROM memos ORDER BY createdAt DESC"
    return createFlow(__db, false, arrayOf("memos")) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        // Columns are found by name, so the mapping does not depend on column order in the table.
        // A missing column throws instead of being read into the wrong field.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfDurationMs: Int = getColumnIndexOrThrow(_stmt, "durationMs")
        val _columnIndexOfAudioPath: Int = getColumnIndexOrThrow(_stmt, "audioPath")
        val _columnIndexOfSegmentsJson: Int = getColumnIndexOrThrow(_stmt, "segmentsJson")
        val _columnIndexOfTranscript: Int = getColumnIndexOrThrow(_stmt, "transcript")
        val _columnIndexOfTranslatedTranscript: Int = getColumnIndexOrThrow(_stmt, "translatedTranscript")
        val _columnIndexOfSummaryJson: Int = getColumnIndexOrThrow(_stmt, "summaryJson")
        val _columnIndexOfSpokenLang: Int = getColumnIndexOrThrow(_stmt, "spokenLang")
        val _columnIndexOfTgtLang: Int = getColumnIndexOrThrow(_stmt, "tgtLang")
        val _columnIndexOfMode: Int = getColumnIndexOrThrow(_stmt, "mode")
        val _result: MutableList<MemoEntity> = mutableListOf()
        // Each step moves to the next row. An empty table ends the loop at once, and the Flow
        // emits an empty list.
        while (_stmt.step()) {
          val _item: MemoEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpDurationMs: Long
          _tmpDurationMs = _stmt.getLong(_columnIndexOfDurationMs)
          val _tmpAudioPath: String
          _tmpAudioPath = _stmt.getText(_columnIndexOfAudioPath)
          val _tmpSegmentsJson: String
          _tmpSegmentsJson = _stmt.getText(_columnIndexOfSegmentsJson)
          val _tmpTranscript: String
          _tmpTranscript = _stmt.getText(_columnIndexOfTranscript)
          val _tmpTranslatedTranscript: String
          _tmpTranslatedTranscript = _stmt.getText(_columnIndexOfTranslatedTranscript)
          // summaryJson is the only nullable column, so it alone is checked with isNull before its
          // text is read.
          val _tmpSummaryJson: String?
          if (_stmt.isNull(_columnIndexOfSummaryJson)) {
            _tmpSummaryJson = null
          } else {
            _tmpSummaryJson = _stmt.getText(_columnIndexOfSummaryJson)
          }
          val _tmpSpokenLang: String
          _tmpSpokenLang = _stmt.getText(_columnIndexOfSpokenLang)
          val _tmpTgtLang: String
          _tmpTgtLang = _stmt.getText(_columnIndexOfTgtLang)
          val _tmpMode: String
          _tmpMode = _stmt.getText(_columnIndexOfMode)
          // Arguments follow MemoEntity's constructor order. Adding or moving a field means
          // changing this call and the matching one in getMemoById.
          _item = MemoEntity(_tmpId,_tmpTitle,_tmpCreatedAt,_tmpDurationMs,_tmpAudioPath,_tmpSegmentsJson,_tmpTranscript,_tmpTranslatedTranscript,_tmpSummaryJson,_tmpSpokenLang,_tmpTgtLang,_tmpMode)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getMemoById(id: String): MemoEntity? {
    val _sql: String = "SELECT * FROM memos WHERE id = ?"
    // Runs read-only and outside a transaction, since it only selects.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfDurationMs: Int = getColumnIndexOrThrow(_stmt, "durationMs")
        val _columnIndexOfAudioPath: Int = getColumnIndexOrThrow(_stmt, "audioPath")
        val _columnIndexOfSegmentsJson: Int = getColumnIndexOrThrow(_stmt, "segmentsJson")
        val _columnIndexOfTranscript: Int = getColumnIndexOrThrow(_stmt, "transcript")
        val _columnIndexOfTranslatedTranscript: Int = getColumnIndexOrThrow(_stmt, "translatedTranscript")
        val _columnIndexOfSummaryJson: Int = getColumnIndexOrThrow(_stmt, "summaryJson")
        val _columnIndexOfSpokenLang: Int = getColumnIndexOrThrow(_stmt, "spokenLang")
        val _columnIndexOfTgtLang: Int = getColumnIndexOrThrow(_stmt, "tgtLang")
        val _columnIndexOfMode: Int = getColumnIndexOrThrow(_stmt, "mode")
        // id is the primary key, so at most one row can match. When step returns false, no memo
        // has this id and the result is null.
        val _result: MemoEntity? = if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpDurationMs: Long
          _tmpDurationMs = _stmt.getLong(_columnIndexOfDurationMs)
          val _tmpAudioPath: String
          _tmpAudioPath = _stmt.getText(_columnIndexOfAudioPath)
          val _tmpSegmentsJson: String
          _tmpSegmentsJson = _stmt.getText(_columnIndexOfSegmentsJson)
          val _tmpTranscript: String
          _tmpTranscript = _stmt.getText(_columnIndexOfTranscript)
          val _tmpTranslatedTranscript: String
          _tmpTranslatedTranscript = _stmt.getText(_columnIndexOfTranslatedTranscript)
          val _tmpSummaryJson: String?
          if (_stmt.isNull(_columnIndexOfSummaryJson)) {
            _tmpSummaryJson = null
          } else {
            _tmpSummaryJson = _stmt.getText(_columnIndexOfSummaryJson)
          }
          val _tmpSpokenLang: String
          _tmpSpokenLang = _stmt.getText(_columnIndexOfSpokenLang)
          val _tmpTgtLang: String
          _tmpTgtLang = _stmt.getText(_columnIndexOfTgtLang)
          val _tmpMode: String
          _tmpMode = _stmt.getText(_columnIndexOfMode)
          MemoEntity(_tmpId,_tmpTitle,_tmpCreatedAt,_tmpDurationMs,_tmpAudioPath,_tmpSegmentsJson,_tmpTranscript,_tmpTranslatedTranscript,_tmpSummaryJson,_tmpSpokenLang,_tmpTgtLang,_tmpMode)
        } else {
          null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    // This DAO uses no type converters
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
