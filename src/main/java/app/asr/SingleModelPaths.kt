/*
 * Groups the path of a single model file with the path of its tokens file.
 */
package app.asr

data class SingleModelPaths(
    val model: String,
    val tokens: String,
)
