/*
 * Supplies fixed composable bodies as one function object chosen by index: navigation labels and
 * icons, scan-screen controls, translate-panel buttons, and two screen titles with back arrows.
 * Every invoke passes its two arguments to runComposable, which calls the selected @Composable
 * block with them as its Composer and change flags. The index is the only state, so one instance
 * can be shared by any number of call sites.
 */
package app.translate.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ClosedCaption
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material.icons.filled.RecordVoiceOver
import androidx.compose.material.icons.filled.SwapVert
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.quavador.R

/**
 * Shared two-argument lambda; the index selects which composable singleton body runs.
 */
class ComposableSingletonLambda(
    /**
     * Fixed at construction and never changed, so each instance always runs the same branch.
     * Indexes 0 to 25 expect a Composer and a boxed Integer.
     */
    val index: Int,
) : (Any?, Any?) -> Any? {
    /**
     * Arguments are cast without checks, so a pair that does not match this index throws
     * ClassCastException. Composable cases always return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // An index outside 0 to 25 matches no branch: nothing is drawn, the arguments are never
        // cast, and Unit is still returned.
        when (index) {
            // One line, ellipsized; the same argument set recurs in every resource label case
            // below.
            0 -> runComposable(p1, p2) {
                Text(stringResource(R.string.nav_label_dialogue), overflow = TextOverflow.Ellipsis, maxLines = 1)
            }
            // A null description leaves the icon without an accessibility label.
            1 -> runComposable(p1, p2) { Icon(Icons.Default.ClosedCaption, null) }
            2 -> runComposable(p1, p2) {
                Text(stringResource(R.string.nav_label_captions), overflow = TextOverflow.Ellipsis, maxLines = 1)
            }
            3 -> runComposable(p1, p2) { Icon(Icons.Default.QrCodeScanner, null) }
            4 -> runComposable(p1, p2) { Icon(Icons.Default.Mic, null) }
            5 -> runComposable(p1, p2) {
                Text(stringResource(R.string.nav_label_memo), overflow = TextOverflow.Ellipsis, maxLines = 1)
            }
            6 -> runComposable(p1, p2) { Icon(Icons.Default.RecordVoiceOver, null) }
            // Indexes 7 to 10 repeat the bodies of 0 to 3 exactly, so changing one of these labels
            // or icons leaves its twin as it was.
            7 -> runComposable(p1, p2) {
                Text(stringResource(R.string.nav_label_dialogue), overflow = TextOverflow.Ellipsis, maxLines = 1)
            }
            8 -> runComposable(p1, p2) { Icon(Icons.Default.ClosedCaption, null) }
            9 -> runComposable(p1, p2) {
                Text(stringResource(R.string.nav_label_captions), overflow = TextOverflow.Ellipsis, maxLines = 1)
            }
            10 -> runComposable(p1, p2) { Icon(Icons.Default.QrCodeScanner, null) }
            11 -> runComposable(p1, p2) {
                Text(stringResource(R.string.nav_label_scan), overflow = TextOverflow.Ellipsis, maxLines = 1)
            }
            12 -> runComposable(p1, p2) {
                // Unlike the back arrows of 23 and 25, which take the default icon size, this one
                // is fixed at 20 dp.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.scan_cd_back), Modifier.size(20.dp))
            }
            13 -> runComposable(p1, p2) {
                Text(stringResource(R.string.scan_mode_live), overflow = TextOverflow.Ellipsis, maxLines = 1)
            }
            14 -> runComposable(p1, p2) {
                Text(stringResource(R.string.scan_mode_gallery), overflow = TextOverflow.Ellipsis, maxLines = 1)
            }
            15 -> runComposable(p1, p2) {
                // The padding is 12 dp horizontal and 6 dp vertical, with 4 dp between the icon
                // and the label.
                Row(
                    modifier = Modifier.padding(12.dp, 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Every argument is explicit, including the 14 dp size and the theme's
                    // onPrimaryContainer tint.
                    Icon(Icons.Default.ContentCopy, null, Modifier.size(14.dp), MaterialTheme.colorScheme.onPrimaryContainer)
                    val label = stringResource(R.string.scan_show_results)
                    // The same tint as the icon and the theme's labelMedium style. Unlike the
                    // labels above, no line limit or ellipsis is set.
                    Text(label, color = MaterialTheme.colorScheme.onPrimaryContainer, style = MaterialTheme.typography.labelMedium)
                }
            }
            // No size modifier is set, so this copy icon takes the default icon size, while the
            // per-block copy icons of 17 and 18 are 18 dp.
            16 -> runComposable(p1, p2) { Icon(Icons.Default.ContentCopy, stringResource(R.string.scan_copy_all)) }
            17 -> runComposable(p1, p2) {
                Icon(Icons.Default.ContentCopy, stringResource(R.string.scan_cd_copy_block), Modifier.size(18.dp))
            }
            // Identical to 17; the two indexes draw the same icon.
            18 -> runComposable(p1, p2) {
                Icon(Icons.Default.ContentCopy, stringResource(R.string.scan_cd_copy_block), Modifier.size(18.dp))
            }
            // These three descriptions are literal text rather than string resources, unlike the
            // resource-backed descriptions above.
            19 -> runComposable(p1, p2) { Icon(Icons.Default.SwapVert, "Reverse", Modifier.size(18.dp)) }
            20 -> runComposable(p1, p2) { Icon(Icons.AutoMirrored.Filled.Send, "Translate", Modifier.size(18.dp)) }
            21 -> runComposable(p1, p2) { Icon(Icons.Default.Close, "Close", Modifier.size(18.dp)) }
            // A bare literal title with no line limit or ellipsis, unlike the navigation labels.
            22 -> runComposable(p1, p2) { Text("Open Source Notices") }
            23 -> runComposable(p1, p2) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") }
            // The privacy screen's title and its back arrow at 25 both read their text from
            // resources.
            24 -> runComposable(p1, p2) { Text(stringResource(R.string.privacy_screen_title)) }
            25 -> runComposable(p1, p2) { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.privacy_cd_back)) }
        }
        // Every branch returns through here, so the result is always Unit whatever the index.
        return Unit
    }

    /**
     * Casting the block to a function of Composer and Int lets the values handed to invoke be
     * passed straight in; changed must hold a boxed Int, which is unboxed here.
     */
    @Suppress("UNCHECKED_CAST")
    private fun runComposable(composer: Any?, changed: Any?, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
    }
}
