/*
 * Groups encoder, decoder and tokens file paths, and has no joiner, unlike TransducerPaths.
 */
package app.asr

data class WhisperPaths(
    val encoder: String,
    val decoder: String,
    val tokens: String,
)
