/*
 * Draws one text of a dialogue turn at a size multiplied by fontScale, chosen by kind: 0 the
 * original at 13sp, 1 the translation at 16sp semibold in primary, 2 the original at 15sp in
 * onSurface, any other value the translation at 15sp medium in primary.
 */
package app.dialogue

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

class TextStyleLambda(
    @JvmField val data: DialogueTurn,
    @JvmField val fontScale: Float,
    @JvmField val kind: Int,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        when (kind) {
            0 -> {
                Text(data.originalText, fontSize = (13 * fontScale).sp)
            }
            1 -> {
                val str = data.translatedText
                // With fontScale 1.25 the translation is 16 × 1.25 = 20sp.
                val sp = (16 * fontScale).sp
                val semiBold = FontWeight.SemiBold
                Text(str, color = MaterialTheme.colorScheme.primary, fontSize = sp, fontWeight = semiBold)
            }
            2 -> {
                val str2 = data.originalText
                // Kinds 2 and 3 share 15sp, so both texts stay the same size at any scale.
                val sp2 = (15 * fontScale).sp
                Text(str2, color = MaterialTheme.colorScheme.onSurface, fontSize = sp2)
            }
            else -> {
                val str3 = data.translatedText
                val sp3 = (15 * fontScale).sp
                val medium = FontWeight.Medium
                Text(str3, color = MaterialTheme.colorScheme.primary, fontSize = sp3, fontWeight = medium)
            }
        }
    }
}
