package app.memo.speech

import android.graphics.Bitmap

/** Text recognition for the scan screen. */
interface OcrEngine {
    fun isModelReady(): Boolean

    /** The text blocks of the image with their positions; their translation is still null. */
    suspend fun recognizeWithLayout(bitmap: Bitmap, lang: String): MemoResult<List<TextBlock>>
}
