/*
 * Speaks a caption's translated text through the ViewModel's TTS engine.
 */
package app.captioning.ui

import app.captions.TranslatedCaption
import app.memo.speech.TtsAlignment
import com.quavador.feature.captioning.ui.CaptionViewModel

internal suspend fun TtsSpeakJob(
    viewModel:  CaptionViewModel,
    caption:    TranslatedCaption
) {
    // The language is the bus value current at call time.
    viewModel.ttsEngine.speak(caption.translatedText, viewModel.bus.ttsLanguage.value, TtsAlignment.CENTER)
}
