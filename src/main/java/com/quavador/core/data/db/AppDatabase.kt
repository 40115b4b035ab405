/*
 * Room database with one memos table at schema version 2, reached through memoDao.
 */
package com.quavador.core.data.db

import androidx.room.Database
import androidx.room.RoomDatabase

import com.quavador.core.data.memo.MemoDao
import com.quavador.core.data.memo.MemoEntity

/**
 * No auto-migrations are declared and no schema file is exported.
 */
@Database(
    entities = [MemoEntity::class],
    version = 2,
    autoMigrations = [],
    exportSchema = false,
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun memoDao(): MemoDao
}
