package app.settings

/**
 * The defaults describe a slot with no path, not ready, not importing and with no error.
 */
data class AsrExtraSlotUi(
    val path: String? = null,
    val isReady: Boolean = false,
    val isImporting: Boolean = false,
    val lastError: String? = null
)
