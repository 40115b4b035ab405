/*
 * Finalizes a finished download. A non-empty destFile.tmp is renamed onto destFile; otherwise the
 * job succeeds only if destFile already exists and is non-empty.
 */
package app.settings

import com.quavador.feature.settings.SettingsViewModel
import java.io.File

class RenameTempDownloadJob(
    private val viewModel: SettingsViewModel,
    private val destFile: File,
    private val expectedLength: Long,
) {
    suspend fun run(): Boolean {
        val tmpFile = File(destFile.parent, destFile.name + ".tmp")
        return if (tmpFile.exists() && tmpFile.length() > 0) {
            tmpFile.renameTo(destFile)
        } else {
            destFile.exists() && destFile.length() > 0
        }
    }
}
