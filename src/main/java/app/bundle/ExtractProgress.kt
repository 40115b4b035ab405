package app.bundle

/** Archive extraction progress of ModelInstaller: entries written of total, and the percent. */
data class ExtractProgress(val written: Int, val total: Int, val percent: Int)
