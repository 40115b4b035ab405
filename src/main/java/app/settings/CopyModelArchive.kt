/*
 * Copies the content behind a Uri into the installer's directory for one BallState, then either
 * records it as it is or installs it from there.
 */
package app.settings

import android.net.Uri
import app.model.BallState
import com.quavador.feature.settings.SettingsViewModel
import java.io.File

class CopyModelArchive(
    private val model: SettingsViewModel,
    private val ballState: BallState,
    private val uri: Uri,
) {
    suspend operator fun invoke(): Any {
        val dest = model.modelInstaller.getKindDir(ballState).also { it.mkdirs() }
        // Keeps only the last name part, so a segment like a/b/x.tar.bz2 gives x.tar.bz2; an empty
        // name, . or .. falls back to the lowercased state name plus .tar.bz2.
        val suffix = uri.lastPathSegment
            ?.let { File(it).name }
            ?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
            ?: "${ballState.name.lowercase()}.tar.bz2"
        val archiveFile = File(dest, suffix)

        model.appContext.contentResolver.openInputStream(uri)?.use { input ->
            archiveFile.outputStream().use { output -> input.copyTo(output) }
        }

        // Without a whitelist the archive is kept as is; otherwise it is installed and removed
        return if (ballState.assets.first().whitelist.isEmpty()) {
            model.modelInstaller.writeManifest(ballState, listOf(suffix), archiveFile.length())
            Unit
        } else {
            model.modelInstaller.install(ballState, archiveFile)
            // The result of delete becomes the return value.
            archiveFile.delete()
        }
    }
}
