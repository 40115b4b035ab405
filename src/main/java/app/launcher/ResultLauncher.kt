package app.launcher

import androidx.activity.result.ActivityResultLauncher

/** A launcher of the memo screen's pickers and exports. */
typealias ResultLauncher = ActivityResultLauncher<*>
