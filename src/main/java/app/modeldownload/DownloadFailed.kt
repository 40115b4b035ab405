/*
 * Failed state that carries a reason, which toString prints as Failed(reason=...).
 */
package app.modeldownload

data class DownloadFailed(val reason: String) : DownloadState() {
    override fun toString(): String = "Failed(reason=$reason)"
}
