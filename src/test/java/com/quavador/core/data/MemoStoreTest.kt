/*
 * Checks the memo DAO against an in-memory Room database. Reinserting an id replaces the row,
 * listing orders by createdAt descending, and deletion by ids skips unknown ones. runBlocking lets
 * the test call the suspend and Flow methods in order.
 */
package com.quavador.core.data

import androidx.room.Room
import com.quavador.core.data.db.AppDatabase
import com.quavador.core.data.memo.MemoEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MemoStoreTest {
    @Test
    fun memosAreStoredReplacedListedNewestFirstAndDeletedByIds() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
        val dao = db.memoDao()
        dao.insertMemo(MemoEntity(id = "a", title = "first", createdAt = 1))
        dao.insertMemo(MemoEntity(id = "b", title = "second", createdAt = 2, transcript = "hello"))
        // Same id "a": the row is replaced, not added, so two memos remain.
        dao.insertMemo(MemoEntity(id = "a", title = "first again", createdAt = 1))
        assertEquals(listOf("second", "first again"), dao.getAllMemos().first().map { it.title })
        assertEquals("hello", dao.getMemoById("b")!!.transcript)
        // "x" matches no memo and is ignored; only "a" is removed.
        dao.deleteMemosByIds(listOf("a", "x"))
        assertNull(dao.getMemoById("a"))
        assertEquals(listOf("b"), dao.getAllMemos().first().map { it.id })
        db.close()
    }
}
