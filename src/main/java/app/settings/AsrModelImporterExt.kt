package app.settings

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The settings view model's name for [AsrModelImporter.importModelFromUri]. */
suspend fun AsrModelImporter.importFolder(uri: Uri, slot: AsrSlot): Result<java.io.File> = importModelFromUri(uri, slot)

/** Deletes the slot's imported folder. */
suspend fun AsrModelImporter.clear(slot: AsrSlot) {
    withContext(Dispatchers.IO) { getModelDir(slot).deleteRecursively() }
}
