package app.settings

import app.model.BallState
import com.quavador.feature.settings.SettingsViewModel

/**
 * Deletes the installed model directory of one [kind].
 */
class InstallModelAction(private val kind: BallState, private val model: SettingsViewModel) {
    suspend operator fun invoke() {
        // Removes the kind's directory and everything under it.
        model.modelInstaller.getKindDir(kind).deleteRecursively()
    }
}
