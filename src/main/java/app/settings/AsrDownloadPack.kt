/*
 * Bundles an ASR slot, its download mirrors and an optional description resource.
 */
package app.settings

data class AsrDownloadPack(val slot: AsrModel, val mirrors: List<DownloadMirror>, val descriptionResId: Int?)
