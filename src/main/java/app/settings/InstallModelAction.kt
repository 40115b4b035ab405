package app.settings

import app.model.BallState
import com.quavador.feature.settings.SettingsViewModel

/**
 * Deletes the installed model directory of one [kind].
 */
class InstallModelAction(private val kind: BallState, private val model: SettingsViewModel) {
    suspend operator fun invoke() {
        val installer = model.modelInstaller
        // Removes the kind's directory and everything under it.
        installer.getKindDir(kind).deleteRecursively()
    }
}
