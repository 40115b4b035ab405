package app.settings

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Composable text label taken from labels at index. index must lie within the list, or get throws
 * on every composition.
 */
class TextLabelContent(
    @JvmField val labels: List<*>,
    @JvmField val index: Int,
    @JvmField val id: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?): Any? {
        when (id) {
            0 -> {
                // A plain label; no built code uses this kind. labels must hold Strings, or this cast throws.
                runComposable(o, o1) {
                    Text(labels[index] as String)
                }
                return Unit
            }
            // Unlike case 0, this variant passes the theme's small label style and a single line
            // (CleanupDaysSegmentedRow).
            else -> {
                runComposable(o, o1) {
                    Text(
                        labels[index] as String,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
                return Unit
            }
        }
    }

    // Runs content with the composer and change flags handed to this compiled composable lambda.
    @Suppress("UNCHECKED_CAST")
    private fun runComposable(composer: Any?, changed: Any?, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
    }
}
