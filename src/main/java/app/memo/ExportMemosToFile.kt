package app.memo

import com.quavador.feature.memo.MemoViewModel
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.io.FileOutputStream

/**
 * Suspend block that writes the memos to the file. Any failure comes back inside the Result as a
 * failure value instead of being thrown to the caller.
 * (Kotlin form of ExportMemosToFile.java, which builds the Result through its private constructor.)
 */
class ExportMemosToFile(
    @JvmField val file: File,
    @JvmField val memos: List<*>,
) : suspend (CoroutineScope) -> Result<Unit> {

    override suspend fun invoke(scope: CoroutineScope): Result<Unit> {
        // This catches every Throwable, errors included, so this function never throws.
        return runCatching {
            // Opening a FileOutputStream creates the file or truncates an existing one. If opening
            // fails, the failure is recorded.
            // use closes the stream while keeping the original write failure; a failure while
            // closing after a successful write still ends up as a failure value.
            FileOutputStream(file).use { stream ->
                MemoViewModel.writeMemos(stream, memos)
            }
        }
    }
}
