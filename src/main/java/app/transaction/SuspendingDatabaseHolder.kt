/*
 * Runs transaction blocks on a connection created lazily on first use, and binds a ComponentImpl
 * into the coroutine context so that nested withTransaction calls reuse that component instead of
 * building another.
 */
package app.transaction

import app.inference.ProviderFactory
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteDriver

class SuspendingDatabaseHolder(
    val database: SQLiteDriver,
    val name: String,
    val block: DialogueMenuLambdas,
) : SuspendingDatabase {
    val connection: Lazy<SQLiteConnection> = lazy(ProviderFactory(this, 7))

    override suspend fun <T> withTransaction(inTransaction: Boolean, block: suspend (ComponentImpl) -> T): T {
        // Reuse the component already bound to the calling coroutine, if any.
        val existing = coroutineContext[DownloadReady.Key]?.component
        if (existing != null) {
            return block(existing)
        }

        val rawStmt = connection.value
        // this.block means the property, not the parameter named block.
        val suspendStmt = ComponentImpl(this.block, rawStmt)
        return withContext(DownloadReady(suspendStmt)) {
            block(suspendStmt)
        }
    }

    /**
     * Closing before any transaction leaves the lazy connection uncreated.
     */
    override fun close() {
        if (connection.isInitialized()) {
            connection.value.close()
        }
    }
}
