/*
 * Describes how one model is listed: a key, a name, an optional path, a size and flags, which
 * default to absent, zero or false.
 */
package app.settings

data class ModelEntry(
    val key: String,
    val displayName: String,
    val path: String?          = null,
    val fileSizeBytes: Long    = 0L,
    val isReady: Boolean       = false,
    val isDeletable: Boolean   = false,
    val showDeleteConfirm: Boolean = false,
    val debugLine: String?     = null,
    val hasFileOnDisk: Boolean = false,
)
