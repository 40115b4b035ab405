package app.permission

import androidx.activity.result.ActivityResultLauncher

/** The launcher of a permission request (takes the permission name). */
typealias PermissionLauncher = ActivityResultLauncher<String>
