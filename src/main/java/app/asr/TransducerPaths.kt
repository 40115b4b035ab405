/*
 * Groups the encoder, decoder, joiner and tokens paths that createRecognizer puts into the
 * transducer model config.
 */
package app.asr

data class TransducerPaths(
    val encoder: String,
    val decoder: String,
    val joiner: String,
    val tokens: String,
)
