/*
 * Runs the bodies of several composable slot lambdas from one Function3 that a composable call
 * site invokes with its scope, Composer and change flags. The constructor fixes both kind, which
 * picks the branch, and state, the single captured value that branch reads. Each branch casts its
 * arguments and then hands a body to runSlot. runSlot invokes that body as a ComposableLambda with
 * the same scope, composer and flags, so the caller's recomposition bookkeeping passes straight
 * through.
 */
package app.modeldownload

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.MicExternalOn
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.inference.ThermalLevel
import app.memo.MemoComposableSingletons
import app.memo.LauncherAction
import app.captioning.ui.AudioSource
import app.permission.PermissionLauncher
import app.settings.DownloadMirror
import com.quavador.R

/**
 * Slot lambdas of several screens, all in one
 * Function3; [kind] selects which one runs and [state] is what it captured.
 */
class ComposeContent(val state: Any, val kind: Int) :
    Function3<Any?, Any?, Any?, Any> {
    /**
     * Each branch casts p1 to p3 and state to the exact types its call site supplies. A kind
     * paired with the wrong state or arguments throws ClassCastException when invoked. All kinds
     * return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any = when (kind) {
        // Thermal warning banner: AnimatedVisibility content
        0 -> {
            // The scope is only passed on as the body's receiver; the Surface body never reads it.
            val scope = p1 as AnimatedVisibilityScope
            val c = p2 as Composer
            val flags = p3 as Int
            // The level both picks the surface colour here and is handed to SurfaceContent with
            // kind 0, which draws the banner's inner content.
            val level = state as ThermalLevel
            runSlot(scope, c, flags) {
                // rememberComposableLambda keeps one content lambda under a fixed key and updates
                // it with the current level, so recomposition does not rebuild it.
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    color = when (level) {
                        // Only HOT paints the banner in the error colour; every other ThermalLevel
                        // falls through to surfaceVariant.
                        ThermalLevel.HOT -> MaterialTheme.colorScheme.error
                        else -> MaterialTheme.colorScheme.surfaceVariant
                    },
                    content = rememberComposableLambda(-1022560114, true, SurfaceContent(level, 0))
                        as @Composable () -> Unit
                )
            }
            // Each branch ends in Unit because invoke must return Any.
            Unit
        }
        // Caption top bar: audio source button content
        1 -> {
            val scope = p1 as RowScope
            val c = p2 as Composer
            val flags = p3 as Int
            // Only labelRes is read from the source; it is resolved to text through stringResource
            // on every composition.
            val source = state as AudioSource
            runSlot(scope, c, flags) {
                // Both icons pass a null contentDescription, so accessibility services announce
                // only the label text.
                Icon(
                    imageVector = Icons.Default.MicExternalOn,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
                // The 2 dp gap sits only between the microphone icon and the label; the drop-down
                // arrow follows the label directly.
                Spacer(Modifier.width(2.dp))
                Text(
                    text = stringResource(source.labelRes),
                    style = MaterialTheme.typography.labelSmall,
                )
                Icon(
                    imageVector = Icons.Default.ArrowDropDown,
                    contentDescription = null,
                    modifier = Modifier.size(14.dp)
                )
            }
            Unit
        }
        // Memo screen: microphone permission card content
        2 -> {
            val scope = p1 as ColumnScope
            val c = p2 as Composer
            val flags = p3 as Int
            val launcher = state as PermissionLauncher
            runSlot(scope, c, flags) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the text all width the button does not need, so long
                    // wording wraps instead of pushing the button out of the row.
                    Text(
                        stringResource(R.string.memo_grant_mic),
                        modifier = Modifier.weight(1f),
                        color = MaterialTheme.colorScheme.onErrorContainer,
                        style = MaterialTheme.typography.bodySmall
                    )
                    // remember keyed on the launcher keeps one LauncherAction per launcher
                    // instance and builds a new one only when a different launcher arrives.
                    TextButton(
                        onClick = remember(launcher) { LauncherAction(launcher, 1) } as () -> Unit,
                        content = MemoComposableSingletons.grantButtonContent
                    )
                }
            }
            Unit
        }
        // Settings section: card content laid out in a Column
        3 -> {
            val scope = p1 as ColumnScope
            val c = p2 as Composer
            val flags = p3 as Int
            // The state is itself a composable ColumnScope extension; it runs with the inner
            // Column's scope as receiver, not with the p1 scope.
            val content = state as @Composable ColumnScope.() -> Unit
            runSlot(scope, c, flags) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Top arrangement and Start alignment stack the caller's children from the
                    // top-left corner, whatever the outer card does.
                    content()
                }
            }
            Unit
        }
        // Settings ASR extra slot row: outlined button label
        4 -> {
            val scope = p1 as RowScope
            val c = p2 as Composer
            val flags = p3 as Int
            // Only the mirror's label is shown; nothing in this branch reacts to a click.
            val mirror = state as DownloadMirror
            runSlot(scope, c, flags) {
                Text(
                    text = mirror.label,
                    style = MaterialTheme.typography.labelSmall
                )
            }
            Unit
        }
        // Visual scan: split / merge button label
        else -> {
            // Every kind other than 0 to 4 lands here, so a stray kind is treated as the split /
            // merge label.
            val scope = p1 as RowScope
            val c = p2 as Composer
            val flags = p3 as Int
            // Reading merged.value inside the body subscribes this label to the state, so flipping
            // it recomposes the text. For example, true shows scan_split and false shows
            // scan_merge. A non-Boolean value throws at the cast.
            val merged = state as MutableState<*>
            runSlot(scope, c, flags) {
                Text(text = stringResource(
                    if (merged.value as Boolean) R.string.scan_split else R.string.scan_merge
                ))
            }
            Unit
        }
    }
}

// Runs a composable slot body with the composer and change flags handed to this Function3.
@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
private fun <S> runSlot(scope: S, composer: Composer, changed: Int, body: @Composable S.() -> Unit) {
    (body as ComposableLambda).invoke(scope, composer, changed)
}
