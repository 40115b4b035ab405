/*
 * Streams the picked URI into a fixed .gguf path under models/ in app storage, creating the folder
 * first and returning any failure, including an unopenable URI, as a failed Result.
 */
package app.settings

import android.net.Uri
import com.quavador.feature.settings.SettingsViewModel
import java.io.File
import java.io.FileOutputStream

suspend fun ImportMtModel(model: SettingsViewModel, uri: Uri): Result<Unit> = runCatching {
    val context = model.mtFileImporter.context
    val outputFile = File(context.filesDir, "models/Hy-MT1.5-1.8B-2bit.gguf")
    outputFile.parentFile?.mkdirs()
    val input = context.contentResolver.openInputStream(uri)
        ?: throw IllegalStateException("Cannot open URI")
    input.use { stream ->
        FileOutputStream(outputFile).use { output -> stream.copyTo(output, DEFAULT_BUFFER_SIZE) }
    }
}
