/*
 * Declares the operations on the memos table: a live list sorted newest first, a lookup by id,
 * insert-or-replace, update, single, batch and full deletes, and a bulk clear of audio paths.
 * MemoDao_Impl implements it over a RoomDatabase.
 */
package com.quavador.core.data.memo

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface MemoDao {
    /**
     * Returns a Flow rather than a list, so collectors get a fresh newest-first list after each
     * write to memos.
     */
    @Query("SELECT * FROM memos ORDER BY createdAt DESC")
    fun getAllMemos(): Flow<List<MemoEntity>>

    @Query("SELECT * FROM memos WHERE id = :id")
    suspend fun getMemoById(id: String): MemoEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMemo(memo: MemoEntity)

    @Update
    suspend fun updateMemo(memo: MemoEntity)

    @Delete
    suspend fun deleteMemo(memo: MemoEntity)

    @Query("DELETE FROM memos WHERE id IN (:ids)")
    suspend fun deleteMemosByIds(ids: List<String>)

    @Query("DELETE FROM memos")
    suspend fun deleteAll()

    /** Empties every memo's audioPath once its audio files are deleted; the rows stay. */
    @Query("UPDATE memos SET audioPath = ''")
    suspend fun clearAllAudioPaths()
}
