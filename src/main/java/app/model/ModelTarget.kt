/*
 * Immutable description of one model: two source paths, a whitelist and total bytes.
 */
package app.model

data class ModelTarget(
    val hfPath: String,
    val modelScopePath: String,
    val whitelist: Set<String>,
    val totalBytes: Long,
)
