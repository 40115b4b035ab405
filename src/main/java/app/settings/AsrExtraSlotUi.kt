package app.settings

/**
 * The defaults describe a slot with no path, not ready, not importing and with no error.
 */
data class AsrExtraSlotUi(
    val path: String? = null,
    val isReady: Boolean = false,
    val isImporting: Boolean = false,
    val lastError: String? = null
) {
    /** The slots the first commit's rows name through this class. */
    companion object {
        val ZH_EN = AsrModel.ZH_EN
        val JA = AsrModel.JA
        val KO = AsrModel.KO
        val SENSE_VOICE = AsrModel.SENSEVOICE
        val WHISPER = AsrModel.WHISPER
    }
}
