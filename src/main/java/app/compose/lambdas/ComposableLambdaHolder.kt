/*
 * Renders one of a fixed set of small Compose fragments, chosen by the integer x given at
 * construction: button labels, section headers, a divider, a full-width surface, a delete icon and
 * a progress row. The holder is itself a three-argument function. A caller invokes it with a scope
 * value, the current Composer and the changed flags. invoke forwards these to contentLambda, which
 * ignores the scope and calls Content, and Content branches on x on every composition. Because x
 * never changes, one instance always draws the same fragment, while private helper composables let
 * several indices share a label.
 */
package app.compose.lambdas

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quavador.R
import app.draviren.ui.ComposableHolder

class ComposableLambdaHolder(@JvmField val x: Int) : Function3<Any, Any, Any, Any?> {
    /**
     * Shared by indices 16, 17, 19, 20 and 23; it draws the platform cancel string, the same text
     * that index 21 draws inline.
     */
    @Composable
    private fun buttonLambda() {
        Text(stringResource(id = android.R.string.cancel))
    }

    /**
     * Each of the four helpers from here on backs exactly one index, 24 to 27 in that order.
     */
    @Composable
    private fun retranslateConfirmLambda() {
        Text(
            stringResource(id = R.string.memo_retranslate_confirm),
        )
    }

    @Composable
    private fun retranslateSkipLambda() {
        Text(
            stringResource(id = R.string.memo_retranslate_skip),
        )
    }

    @Composable
    private fun licenseResetLambda() {
        Text(
            stringResource(id = R.string.license_reset_btn),
        )
    }

    @Composable
    private fun downloadCancelLambda() {
        Text(
            stringResource(id = R.string.settings_llm_download_cancel),
        )
    }

    @Composable
    private fun Content() {
        // Indices 0 through 27 each have a branch; any other value, negative ones included,
        // reaches else and shows the language-pick label.
        when (x) {
            0 -> {
                // Indices 0 and 2 share the same styling, with 4 dp start padding, 2 dp bottom
                // padding, labelSmall type and the onSurfaceVariant colour, so only the string
                // differs.
                Text(
                    text =
                        stringResource(
                            id = R.string.lang_picker_all,
                        ),
                    modifier =
                        Modifier.padding(
                            start = 4.dp,
                            top = 0.dp,
                            end = 0.dp,
                            bottom = 2.dp,
                        ),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall,
                )
            }

            1 -> {
                Text(stringResource(id = R.string.lang_picker_cancel))
            }

            2 -> {
                Text(
                    text =
                        stringResource(
                            id = R.string.lang_picker_favorites,
                        ),
                    modifier =
                        Modifier.padding(
                            start = 4.dp,
                            top = 0.dp,
                            end = 0.dp,
                            bottom = 2.dp,
                        ),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall,
                )
            }

            3 -> {
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 0.dp, vertical = 4.dp),
                )
            }

            4 -> {
                // The surface spans the full width and uses ComposableHolder.itemLambda as its
                // content, cast here to a no-argument composable.
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.surfaceVariant,
                    content = ComposableHolder.itemLambda as @Composable () -> Unit,
                )
            }

            5 -> {
                Text(stringResource(id = R.string.dialogue_confirm))
            }

            6 -> {
                // The box fills whatever space the caller gives it and aligns its icon to the
                // centre of the end edge.
                Box(
                    Modifier
                        .fillMaxSize()
                        .padding(horizontal = 4.dp),
                    contentAlignment = Alignment.CenterEnd,
                ) {
                    // size makes the icon 32 dp square, then the 16 dp end padding leaves a 16 dp
                    // by 32 dp area for the glyph, which is tinted with a fixed colour.
                    Icon(
                        Icons.Default.Delete,
                        contentDescription = stringResource(id = R.string.dialogue_delete),
                        tint = Color(0xFFFF1744),
                        modifier = Modifier.size(32.dp).padding(end = 16.dp),
                    )
                }
            }

            7 -> {
                Text(stringResource(id = R.string.dialogue_dismiss))
            }

            8 -> {
                Text(stringResource(id = R.string.memo_grant_mic_action))
            }

            9 -> {
                Text(stringResource(id = R.string.memo_save_exit))
            }

            10 -> {
                // Two children are emitted with no wrapping layout, so whether the bar sits above
                // the text or beside it depends on the layout this is invoked in.
                LinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth(),
                )
                Text(
                    stringResource(R.string.memo_retranslating),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall,
                )
            }

            11 -> {
                // As with index 10, the icon, a 4 dp spacer and the label are placed by the
                // caller's layout; the icon has no content description.
                Icon(Icons.Default.DeleteSweep, null, Modifier.size(16.dp))
                Spacer(Modifier.width(4.dp))
                Text(
                    stringResource(R.string.memo_ai_qa_clear),
                    style = MaterialTheme.typography.labelSmall,
                )
            }

            12 -> {
                Text(stringResource(id = R.string.memo_delete_recording))
            }

            13 -> {
                Text(stringResource(id = R.string.memo_discard_exit))
            }

            14 -> {
                Text(
                    stringResource(R.string.memo_speaker_save_local),
                    style = MaterialTheme.typography.labelMedium,
                )
            }

            15 -> {
                Text(stringResource(id = R.string.memo_speaker_save_global))
            }

            16 -> {
                buttonLambda()
            }

            17 -> {
                buttonLambda()
            }

            18 -> {
                Text(stringResource(android.R.string.ok))
            }

            19 -> {
                buttonLambda()
            }

            20 -> {
                buttonLambda()
            }

            21 -> {
                Text(stringResource(android.R.string.cancel))
            }

            22 -> {
                Text(stringResource(R.string.memo_stop))
            }

            23 -> {
                buttonLambda()
            }

            24 -> {
                retranslateConfirmLambda()
            }

            25 -> {
                retranslateSkipLambda()
            }

            26 -> {
                licenseResetLambda()
            }

            27 -> {
                downloadCancelLambda()
            }

            else -> {
                Text(stringResource(R.string.settings_ball_lang_pick))
            }
        }
    }

    /**
     * The parameter receives the scope value passed to invoke and is ignored, so only x decides
     * what is drawn.
     */
    private val contentLambda: @Composable (Any) -> Unit = { Content() }

    /**
     * p2 must be the Composer and p3 an Int, or the casts throw ClassCastException before anything
     * is composed.
     */
    override fun invoke(p1: Any, p2: Any, p3: Any): Any? {
        // A composable lambda with one parameter compiles to (scope, Composer, changed flags),
        // so it is run here with the caller's composer and flags (through ComposableLambda: a
        // Function3 cast fails on its arity check).
        (contentLambda as ComposableLambda).invoke(p1, p2 as Composer, p3 as Int)
        // Unit is returned because composing content produces no value for the caller.
        return Unit
    }
}
