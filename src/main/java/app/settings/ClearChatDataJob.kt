/*
 * Deletes every dialogue session, then every caption session, then every memo, through the view
 * model.
 */
package app.settings

import com.quavador.feature.settings.SettingsViewModel

class ClearChatDataJob(private val viewModel: SettingsViewModel) {
    suspend fun run() {
        viewModel.dialogueRepo.deleteAllSessions()
        viewModel.captionRepo.deleteAllSessions()
        viewModel.memoDao.deleteAll()
    }
}
