/*
 * Concrete Room database for memos that creates, drops and checks the memos table through an open
 * delegate. It also tracks that table for invalidation and lazily creates one shared MemoDao_Impl
 * on the first memoDao call. Room calls the delegate's hooks: createAllTables on a new database,
 * onValidateSchema to compare the live table with the expected columns, and onOpen to start
 * invalidation tracking. No migrations or auto-migrations are supplied; the only pre-migration
 * step drops FTS sync triggers.
 */
package com.quavador.core.data.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import com.quavador.core.data.memo.MemoDao
import com.quavador.core.data.memo.MemoDao_Impl

import kotlin.reflect.KClass

class AppDatabase_Impl : AppDatabase() {
  /**
   * Lazy, so the DAO is built on first access and then shared by every later memoDao call.
   */
  private val _memoDao: Lazy<MemoDao> = lazy {
    MemoDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 2 must match the @Database version; the first string is the same identity hash that
    // createAllTables writes into room_master_table.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2, "cf8b6d51b847220e98370a45cd255a0d", "80c126f111af22362cffa3f1bd94d127") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Column types and NOT NULL flags here must agree with the columns expected in
        // onValidateSchema, or opening fails validation; id is the TEXT primary key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `memos` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `durationMs` INTEGER NOT NULL, `audioPath` TEXT NOT NULL, `segmentsJson` TEXT NOT NULL, `transcript` TEXT NOT NULL, `translatedTranscript` TEXT NOT NULL, `summaryJson` TEXT, `spokenLang` TEXT NOT NULL, `tgtLang` TEXT NOT NULL, `mode` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row for that id, so rerunning createAllTables
        // overwrites the stored identity instead of failing.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cf8b6d51b847220e98370a45cd255a0d')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Only memos is dropped; room_master_table stays and is overwritten by the next
        // createAllTables.
        connection.execSQL("DROP TABLE IF EXISTS `memos`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Runs on every open so the tracker from createInvalidationTracker can observe writes to
        // memos.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected TableInfo from the entity's columns and compares it with the one read
      // from the live database.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsMemos: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
        // Arguments are name, SQL type, notNull, primary-key position (1 for id, 0 elsewhere),
        // default value and origin.
        _columnsMemos.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMemos.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMemos.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMemos.put("durationMs", TableInfo.Column("durationMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMemos.put("audioPath", TableInfo.Column("audioPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMemos.put("segmentsJson", TableInfo.Column("segmentsJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMemos.put("transcript", TableInfo.Column("transcript", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMemos.put("translatedTranscript", TableInfo.Column("translatedTranscript", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // summaryJson is the only nullable column, matching its missing NOT NULL in the CREATE
        // statement.
        _columnsMemos.put("summaryJson", TableInfo.Column("summaryJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMemos.put("spokenLang", TableInfo.Column("spokenLang", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMemos.put("tgtLang", TableInfo.Column("tgtLang", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMemos.put("mode", TableInfo.Column("mode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Both sets stay empty because the entity declares no foreign keys and no indices.
        val _foreignKeysMemos: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesMemos: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoMemos: TableInfo = TableInfo("memos", _columnsMemos, _foreignKeysMemos, _indicesMemos)
        val _existingMemos: TableInfo = read(connection, "memos")
        // On a mismatch the message prints both descriptions; for example, a missing mode column
        // would appear under Expected but not under Found.
        if (!_infoMemos.equals(_existingMemos)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |memos(com.quavador.core.data.memo.MemoEntity).
              | Expected:
              |""".trimMargin() + _infoMemos + """

              | Found:
              |""".trimMargin() + _existingMemos)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf<String, String>()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf<String, Set<String>>()
    // With no shadow or view tables, observers are notified only for changes to memos.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "memos")
  }

  public override fun clearAllTables() {
    // Passing false tells performClear that the schema has no foreign keys to handle while it
    // empties memos.
    performClear(false, "memos")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<out Any>, List<KClass<out Any>>> {
    val _typeConvertersMap: MutableMap<KClass<out Any>, List<KClass<out Any>>> = mutableMapOf<KClass<out Any>, List<KClass<out Any>>>()
    // MemoDao is listed with whatever converter classes its implementation reports it needs.
    _typeConvertersMap.put(MemoDao::class, MemoDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf<KClass<out AutoMigrationSpec>>()
    // Empty because the database declares no auto-migrations, so createAutoMigrations also returns
    // an empty list.
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun memoDao(): MemoDao = _memoDao.value
}
