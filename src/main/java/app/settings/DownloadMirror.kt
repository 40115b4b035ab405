/*
 * Holds one download source: a display label and its URL.
 */
package app.settings

data class DownloadMirror(val label: String, val url: String)
