package app.dialogue

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** One text section of a face-to-face card: the original at 13sp, the translation at 16sp, both times scale. */
@Composable
fun F2FSectionText(
    speakerId: String,
    originalText: String?,
    translatedText: String?,
    scale: Float,
    showOriginal: Boolean,
    showTranslation: Boolean,
) {
    if (showOriginal && originalText != null) {
        Text(originalText, fontSize = (13 * scale).sp)
    }
    if (showTranslation && translatedText != null) {
        Text(translatedText, color = MaterialTheme.colorScheme.primary, fontSize = (16 * scale).sp, fontWeight = FontWeight.SemiBold)
    }
}
