/*
 * Serves two roles chosen by caseIndex: the composable invoke draws a record chip label or a model
 * row's delete icon, and the two-argument invoke finds the next delimiter in a character sequence
 * from a start index. isError means recording for the chip, a dimming flag for the icon and
 * ignore-case for both searches. content holds the chip text, the ModelEntry, a string delimiter
 * collection or a char array, depending on the case.
 */
package app.dialogue

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.settings.ModelEntry
import com.quavador.R

class RecordChipAndRangeLambda(
    val caseIndex: Int,
    val isError: Boolean,
    val content: Any?
) : Function2<Any?, Any?, Any?> {
    /**
     * The recording flag lands in isError, so while recording caseIndex 0 uses the onError color.
     */
    constructor(text: String, isRecording: Boolean) : this(
        caseIndex = 0,
        isError = isRecording,
        content = text
    )

    /**
     * Cases 0 and 1 are composable content: the record chip text and the delete icon of a model
     * row.
     */
    @Composable
    operator fun invoke() {
        when (caseIndex) {
            0 -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    val text = content as String
                    val color: Color
                    if (isError) {
                        color = MaterialTheme.colorScheme.onError
                    } else {
                        color = MaterialTheme.colorScheme.onPrimaryContainer
                    }
                    // While recording, the text gets a bullet prefix. The text is kept to one line
                    // and ellipsized to fit the chip.
                    Text(
                        text = if (isError) "\u25cf $text" else text,
                        color = color,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }

            1 -> {
                val imageVector = Icons.Default.Delete
                val contentDescription = stringResource(R.string.settings_cd_delete_model)
                val tint: Color
                // The error tint appears only for a ready model with isError false; a model that
                // is not ready shows onSurfaceVariant at 38% alpha.
                if ((this.content as ModelEntry).isReady && !isError) {
                    tint = MaterialTheme.colorScheme.error
                } else {
                    tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.38f)
                }
                Icon(
                    imageVector = imageVector,
                    contentDescription = contentDescription,
                    tint = tint
                )
            }
        }
    }

    override fun invoke(
        first: Any?,
        second: Any?,
    ): Any? = when (caseIndex) {
        2 -> {
            // Finds the first of the delimiters at or after the start index and yields (index, delimiter length).
            val sequence = first as CharSequence
            val startIndex = second as Int
            val delimiters = content as Collection<String>
            var match: Pair<Int, String>? = null
            // One case-sensitive delimiter takes the indexOf fast path, which gets the raw start
            // index, while the loop below clamps it to 0.
            if (!isError && delimiters.size == 1) {
                val delimiter = delimiters.single()
                val index = sequence.indexOf(delimiter, startIndex)
                if (index >= 0) {
                    match = index to delimiter
                }
            } else {
                // The range includes length, so an empty delimiter can match at the very end.
                // Example: "a,b", start 0 and delimiters [","] with ignore-case reach index 1 and
                // yield (1, 1).
                val indices = startIndex.coerceAtLeast(0)..sequence.length
                if (sequence is String) {
                    for (index in indices) {
                        // Delimiters are tried in collection order at each index, so the earlier
                        // one wins a tie even if shorter.
                        val matching = delimiters.firstOrNull { it.regionMatches(0, sequence, index, it.length, isError) }
                        if (matching != null) {
                            match = index to matching
                            break
                        }
                    }
                } else {
                    for (index in indices) {
                        val matching = delimiters.firstOrNull { it.regionMatches(0, sequence, index, it.length, isError) }
                        if (matching != null) {
                            match = index to matching
                            break
                        }
                    }
                }
            }

            // No match yields null.
            match?.let { it.first to it.second.length }
        }

        else -> {
            val sequence = first as CharSequence
            val startIndex = second as Int
            // Any other caseIndex matches single characters: the first one at or after the start
            // index, ignoring case when isError is set, yields (index, 1), and no match yields
            // null.
            val index = sequence.indexOfAny(content as CharArray, startIndex, isError)
            if (index >= 0) index to 1 else null
        }
    }
}
