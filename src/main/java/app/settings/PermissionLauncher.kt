package app.settings

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import app.model.BallState

/** The import pickers of the model-pack rows (an archive) and the extra ASR slots (a folder), and what the pick is for. */
class PermissionLauncher(
    internal val target: MutableState<Any?>,
    internal val archiveLauncher: ActivityResultLauncher<Array<String>>,
    internal val folderLauncher: ActivityResultLauncher<Uri?>,
)

/** Opens the archive picker for [kind]; its result is imported into that kind. */
fun MutableState<AsrExtraSlotUi?>.openImportPicker(callbacks: PermissionLauncher, kind: BallState) {
    callbacks.target.value = kind
    callbacks.archiveLauncher.launch(arrayOf("*/*"))
}

/** Opens the folder picker for [slot]; its result is imported into that slot. */
fun MutableState<AsrExtraSlotUi?>.openImportPicker(callbacks: PermissionLauncher, slot: AsrModel) {
    callbacks.target.value = slot
    callbacks.folderLauncher.launch(null)
}
