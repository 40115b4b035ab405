package app.memo

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.AudioFile
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quavador.R

/**
 * Composable content lambdas for the memo and license screens; [index] selects which one runs.
 * (Kotlin form of DialogueMenuLambdas.java, which calls the compiled composable names.)
 */
class DialogueMenuLambdas(
    /**
     * Selects the content for the whole life of the instance. Values 0 to 28 pick a memo screen
     * entry, and every other value, including negatives, falls through to the license title.
     * No range check is done: an out-of-range index renders the license title rather than failing.
     */
    @JvmField val index: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Content for index 28, kept in its own function. The retranslate title is drawn.
     */
    @Composable
    private fun retranslateTitleContent() {
        // Only the string resource is passed. Every other text attribute is left at its default
        // and taken from the surrounding theme.
        Text(stringResource(R.string.memo_retranslate_title))
    }

    private val content: @Composable () -> Unit = {
        when (index) {
            // Cases 0, 2, 3, 5 and 7 are the labels of the export format entries. Each one only
            // changes which string resource is shown.
            0 -> Text(stringResource(R.string.memo_export_txt))
            // Unlike the other labels, this tab title is limited to one line with soft wrap
            // off. Longer translations are cut with an ellipsis instead of growing the tab.
            1 -> Text(stringResource(R.string.memo_tab_ai), overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1)
            2 -> Text(stringResource(R.string.memo_export_srt))
            3 -> Text(stringResource(R.string.memo_export_wav))
            // The null content description marks the icon as decorative, so accessibility
            // services skip it. The label next to it carries the meaning.
            4 -> Icon(Icons.Default.AudioFile, null, Modifier.size(18.dp))
            5 -> Text(stringResource(R.string.memo_export_m4a))
            // Same 18 dp audio-file icon as index 4. A size change here should be matched in
            // index 4 and index 8 so the export rows stay aligned.
            6 -> Icon(Icons.Default.AudioFile, null, Modifier.size(18.dp))
            7 -> Text(stringResource(R.string.memo_export_amr))
            // Third copy of the 18 dp audio-file icon. It is kept identical to indexes 4 and 6.
            8 -> Icon(Icons.Default.AudioFile, null, Modifier.size(18.dp))
            // The 14 dp size and the onSurfaceVariant tint are read from the theme on each run.
            // A theme change recolors the icon without any change here.
            9 -> Icon(Icons.Default.Edit, null, Modifier.size(14.dp), MaterialTheme.colorScheme.onSurfaceVariant)
            // The placeholder uses the bodySmall style, so it stays smaller than the default
            // body text around it.
            10 -> Text(stringResource(R.string.memo_ai_ask_placeholder), style = MaterialTheme.typography.bodySmall)
            // The auto-mirrored send icon flips in right-to-left layouts, so the arrow points
            // in the reading direction.
            11 -> Icon(Icons.AutoMirrored.Filled.Send, null, Modifier.size(20.dp))
            // This copy icon is 16 dp. Indexes 13 and 14 draw the same icon at 14 dp with the
            // same tint.
            12 -> Icon(Icons.Default.ContentCopy, null, Modifier.size(16.dp), MaterialTheme.colorScheme.onSurfaceVariant)
            // 14 dp copy icon. It is kept identical to index 14.
            13 -> Icon(Icons.Default.ContentCopy, null, Modifier.size(14.dp), MaterialTheme.colorScheme.onSurfaceVariant)
            // 14 dp copy icon. It is kept identical to index 13.
            14 -> Icon(Icons.Default.ContentCopy, null, Modifier.size(14.dp), MaterialTheme.colorScheme.onSurfaceVariant)
            // The error color from the color scheme marks this as the destructive action. It is
            // the only icon here not tinted with a neutral or default color.
            15 -> Icon(Icons.Default.Delete, null, Modifier.size(18.dp), MaterialTheme.colorScheme.error)
            // Indexes 16 and 17 are the title and the hint of the speaker label entry.
            16 -> Text(stringResource(R.string.memo_speaker_label_title))
            17 -> Text(stringResource(R.string.memo_speaker_label_hint))
            // The default tint is used here, unlike the edit and copy icons, which take
            // onSurfaceVariant.
            18 -> Icon(Icons.Default.ArrowDropDown, null, Modifier.size(16.dp))
            // The check mark is a literal rather than a string resource, so it is the same in
            // every locale. It is drawn at 12 sp in the primary color, and those two arguments
            // are the only non-default ones.
            19 -> Text("\u2713", color = MaterialTheme.colorScheme.primary, fontSize = 12.sp)
            // Title for the edit segment entry. It uses only the resource string with default
            // styling.
            20 -> Text(stringResource(R.string.memo_edit_segment_title))
            21 -> {}
            // Label for the full export entry, drawn like the other export labels.
            22 -> Text(stringResource(R.string.memo_export_full))
            // Indexes 23 and 24 are the title and the message of the delete recording
            // confirmation.
            23 -> Text(stringResource(R.string.memo_delete_recording_title))
            24 -> Text(stringResource(R.string.memo_delete_recording_msg))
            // Title of the stop confirmation. No message text for it is chosen in this class.
            25 -> Text(stringResource(R.string.memo_stop_confirm_title))
            // Indexes 26 and 27 are the title and the message of the unsaved changes prompt.
            26 -> Text(stringResource(R.string.memo_unsaved_title))
            27 -> Text(stringResource(R.string.memo_unsaved_msg))
            // Index 28 delegates to retranslateTitleContent.
            28 -> retranslateTitleContent()
            // Catch-all branch. It draws the license screen title for any index outside 0 to 28, not
            // only for one chosen value.
            else -> Text(stringResource(R.string.license_title))
        }
    }

    /**
     * composerObject must be a Composer and changedObject a Number. Every case takes the same two
     * arguments and returns the unit value, whether it drew or skipped.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerObject: Any?, changedObject: Any?): Any? {
        // At runtime a composable lambda takes the composer and change flags as its arguments.
        (content as Function2<Any?, Any?, Any?>).invoke(composerObject, (changedObject as Number).toInt())
        return Unit
    }
}
