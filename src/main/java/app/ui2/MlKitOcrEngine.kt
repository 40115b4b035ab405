package app.ui2

import android.graphics.Bitmap
import app.memo.speech.MemoResult
import app.memo.speech.OcrEngine
import app.memo.speech.TextBlock
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/** ML Kit text recognition (Latin script); a recognizer is opened for each image and closed after it. */
class MlKitOcrEngine : OcrEngine {

    // The recognizer ships with the app, so there is nothing to download first.
    override fun isModelReady(): Boolean = true

    override suspend fun recognizeWithLayout(bitmap: Bitmap, lang: String): MemoResult<List<TextBlock>> =
        recognize(bitmap).fold(
            onSuccess = { text -> MemoResult.Success(text.textBlocks.map { TextBlock(it.text, it.boundingBox, null) }) },
            onFailure = { MemoResult.Error(it.message ?: it.toString(), it) },
        )

    suspend fun recognize(bitmap: Bitmap): Result<Text> {
        val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
        return try {
            processImage(recognizer, InputImage.fromBitmap(bitmap, 0))
        } finally {
            recognizer.close()
        }
    }

    /** Runs the recognizer and waits for its task. */
    suspend fun processImage(recognizer: TextRecognizer, image: InputImage): Result<Text> {
        val task = recognizer.process(image)
        if (task.isComplete) {
            return if (task.isSuccessful) Result.success(task.result) else Result.failure(task.exception ?: IllegalStateException("OCR failed"))
        }
        return suspendCancellableCoroutine { cont ->
            task.addOnSuccessListener { cont.resume(Result.success(it)) }
            task.addOnFailureListener { cont.resume(Result.failure(it)) }
        }
    }
}
