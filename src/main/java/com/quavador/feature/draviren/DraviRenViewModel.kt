/*
 * Runs a photo through OCR and then machine translation, and shows each stage on screen through
 * one DraviRenUiState flow. An image from the camera (onCaptureImage) or the gallery
 * (onGalleryImagePicked) is checked for size and engine readiness, then split into layout text
 * blocks, and the blocks are translated concurrently before any of them appear. Language,
 * scan-mode and overlay calls only change state that the capture pipeline reads when it starts.
 * Target-language lists live in ModelSettings, not in the UI state.
 */
package com.quavador.feature.draviren

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.inference.DispatcherProvider
import app.inference.ModelSettings
import app.memo.speech.MemoResult
import app.memo.speech.OcrEngine
import app.memo.speech.TtsStreamer
import app.ui2.ScanMode
import app.ui2.DraviRenUiState
import app.ui2.blockTranslationJob
import app.memo.speech.TextBlock
import app.memo.speech.translatedText
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import com.quavador.R
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * All screen state sits in _uiState and every change goes through update with copy, so writes from
 * the IO coroutine and from UI callbacks never wipe each other's fields.
 */
class DraviRenViewModel @Inject constructor(
    private val ocrEngine: OcrEngine,
    val mtEngine: TtsStreamer,
    private val prefs: ModelSettings,
    private val dispatchers: DispatcherProvider,
) : ViewModel() {

    private val _uiState = MutableStateFlow(DraviRenUiState())
    val uiState: StateFlow<DraviRenUiState> = _uiState

    val customTargetLangsFlow = prefs.targetLangsFlow

    init {
        // Engine readiness is read once, at construction.
        _uiState.update { it.copy(isModelReady = mtEngine.isModelReady()) }
    }

    fun addOcrTargetLang(code: String) {
        prefs.targetLanguages = prefs.targetLanguages + code
    }

    fun removeOcrTargetLang(code: String) {
        // Keeps at least one target language: with one entry left the call returns without change.
        if (prefs.targetLanguages.size <= 1) return
        prefs.targetLanguages = prefs.targetLanguages - code
    }

    fun toggleTranslationOverlay() {
        _uiState.update { it.copy(showTranslation = !it.showTranslation) }
    }

    fun onScanModeChanged(mode: ScanMode) {
        // Blocks from the old mode are dropped so results from one mode never show under another.
        _uiState.update { it.copy(scanMode = mode, detectedBlocks = emptyList()) }
    }

    fun onGalleryImagePicked(bitmap: Bitmap) {
        // The picked image is kept for display, then goes through the same pipeline as a camera
        // capture.
        _uiState.update { it.copy(galleryBitmap = bitmap) }
        onCaptureImage(bitmap)
    }

    fun onCameraPermissionResult(granted: Boolean) {
        _uiState.update { it.copy(hasCameraPermission = granted) }
    }

    fun onOcrSourceLangChanged(lang: String) {
        _uiState.update { it.copy(ocrSourceLang = lang) }
    }

    fun onOcrTargetLangChanged(lang: String) {
        _uiState.update { it.copy(ocrTargetLang = lang) }
    }

    fun onCaptureImage(bitmap: Bitmap) {
        viewModelScope.launch(dispatchers.ioDispatcher) {
            // Languages come from this snapshot, so changing them during a scan does not affect
            // the running one.
            val state = _uiState.value
            // Images under 64 pixels on either side are rejected: a 640×48 image stops here, and
            // isProcessing is never set.
            if (bitmap.width < 64 || bitmap.height < 64) {
                _uiState.update { it.copy(error = R.string.visual_scan_err_image_invalid) }
                return@launch
            }

            if (!ocrEngine.isModelReady()) {
                _uiState.update { it.copy(error = R.string.visual_scan_err_engine_not_ready) }
                return@launch
            }

            _uiState.update { it.copy(isProcessing = true, error = null) }

            // OCR: detect and recognize text blocks
            val ocrSrcLang = if (state.ocrSourceLang == "auto") "en" else state.ocrSourceLang
            // OCR gets no "auto" value, so "auto" is sent as "en", while translation still
            // receives the original value.
            val blocks = ocrEngine.recognizeWithLayout(bitmap, ocrSrcLang)

            when (blocks) {
                is MemoResult.Error -> {
                    _uiState.update { it.copy(isProcessing = false, error = R.string.visual_scan_err_ocr_failed) }
                    return@launch
                }
                is MemoResult.Success -> {
                    if (blocks.data.isEmpty()) {
                        _uiState.update { it.copy(isProcessing = false, error = R.string.visual_scan_err_no_text) }
                        return@launch
                    }

                    // Translate every block before showing anything
                    val translated = translateBlocks(blocks.data, state.ocrSourceLang, state.ocrTargetLang)

                    // Show the text and its translations together
                    _uiState.update {
                        it.copy(isProcessing = false, detectedBlocks = translated)
                    }

                    // Auto-show translation overlay if translations are available
                    if (translated.any { (it.translatedText?.isNotEmpty()) == true }) {
                        _uiState.update { it.copy(showTranslation = true) }
                    }
                }
            }
        }
    }

    fun dismissError() {
        _uiState.update { it.copy(error = null) }
    }

    /** Each block goes through MT on its own; all of them run at once. */
    private suspend fun translateBlocks(blocks: List<TextBlock>, sourceLang: String, targetLang: String): List<TextBlock> =
        coroutineScope { blocks.map { async { blockTranslationJob(this@DraviRenViewModel, it, targetLang) } }.awaitAll() }

}
