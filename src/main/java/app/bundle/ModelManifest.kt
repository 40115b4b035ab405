package app.bundle

/** Contents of a kind's manifest.json as the settings view model reads it. */
data class ModelManifest(val kind: String, val files: List<String>, val totalBytes: Long, val installedAt: Long)
