package app.ui2

import android.graphics.Bitmap
import app.memo.speech.TextBlock
import app.ui2.ScanMode

/**
 * A non-null error is shown once as a snackbar, then cleared through dismissError.
 */
data class DraviRenUiState(
    val isScanning: Boolean,
    val isProcessing: Boolean,
    val detectedBlocks: List<TextBlock>,
    val showTranslation: Boolean,
    val scanMode: ScanMode,
    val ocrSourceLang: String,
    val ocrTargetLang: String,
    val galleryBitmap: Bitmap?,
    val isModelReady: Boolean,
    val hasCameraPermission: Boolean,
    val error: String?,
)
