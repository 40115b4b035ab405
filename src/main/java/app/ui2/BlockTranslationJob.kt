/*
 * Returns a copy of a TextBlock whose translation comes from TtsStreamer.speakChunks, keeping the
 * original text and bounding box.
 */
package app.ui2

import app.memo.speech.TextBlock
import app.memo.speech.TtsStreamer
import com.quavador.feature.draviren.DraviRenViewModel

internal suspend fun blockTranslationJob(
    viewModel: DraviRenViewModel,
    block: TextBlock,
    ocrTargetLang: String,
): TextBlock {
    val translated = TtsStreamer.speakChunks(viewModel.mtEngine, block.text, "auto", ocrTargetLang)
    // A blank result falls back to the block's own text.
    return TextBlock(
        text = block.text,
        boundingBox = block.boundingBox,
        translation = if (!translated.isBlank()) translated else block.text,
    )
}
