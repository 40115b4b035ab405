package app.settings

import androidx.activity.result.ActivityResultLauncher

/**
 * Opens the system file picker of [launcher] (an OpenDocument launcher) for one import:
 * kind 2 = LLM file (.gguf or zip), 3 = model bundle (zip or tar), 4 = MT model file.
 */
class LaunchAction(private val launcher: ActivityResultLauncher<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val types = when (kind) {
            3 -> arrayOf("application/zip", "application/x-tar", "application/x-bzip2", "application/gzip", "application/octet-stream")
            else -> arrayOf("*/*")
        }
        (launcher as ActivityResultLauncher<Array<String>>).launch(types)
    }
}
