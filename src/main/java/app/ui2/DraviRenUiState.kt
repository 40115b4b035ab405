/*
 * Holds the immutable scan-screen state: scanning and processing flags, detected blocks, mode,
 * source and target languages, an optional gallery image, readiness, camera permission and an
 * optional error string resource.
 */
package app.ui2

import android.graphics.Bitmap
import androidx.annotation.StringRes
import app.inference.LanguageCodes
import app.memo.speech.TextBlock
import app.ui2.ScanMode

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
    @StringRes val error: Int?,
) {
    /** Camera mode, no image yet, "auto" source and the device language as target. */
    constructor() : this(
        false, false, emptyList(), false, ScanMode.CAMERA, "auto",
        LanguageCodes.resolveLanguageCode(LanguageCodes.supportedLanguageCodes), null, false, false, null,
    )

    /**
     * isBusy and mode only mirror isProcessing and scanMode.
     */
    val isBusy: Boolean get() = isProcessing
    val mode: ScanMode get() = scanMode
}
