/*
 * Adapts the memo screen body to an untyped three-argument function. invoke unpacks the padding,
 * composer and change flags, then runs content through a composable wrapper. content centres a
 * column up to 840dp wide and stacks a permission error card, an animated recording banner, a tab
 * row and the selected tab's panel. The panels read the shared UI state and report back through
 * view model methods and the dialog flags the caller holds.
 */
package app.memo

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quavador.feature.memo.MemoViewModel

/**
 * Kind 0 renders the memo screen body inside the scaffold padding.
 */
class MemoScreenContent2 private constructor(
    private val kind: Int,
    private val recording: Boolean = false,
    private val isPlaying: Boolean = false,
    private val viewModel: MemoViewModel? = null,
    private val state: State<MemoUiState>? = null,
    private val permissionLauncher: ActivityResultLauncher<*>? = null,
    private val selectedTab: MutableState<Int>? = null,
    private val showStopConfirm: MutableState<Boolean>? = null,
    private val showExportDialog: MutableState<Boolean>? = null,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Callers outside the class can only use this constructor, so kind is 0 and every dependency
     * is non-null; the !! reads in content rely on that.
     */
    constructor(
        recording: Boolean,
        isPlaying: Boolean,
        viewModel: MemoViewModel,
        state: State<MemoUiState>,
        permissionLauncher: ActivityResultLauncher<*>,
        selectedTab: MutableState<Int>,
        showStopConfirm: MutableState<Boolean>,
        showExportDialog: MutableState<Boolean>,
    ) : this(
        kind = 0,
        recording = recording,
        isPlaying = isPlaying,
        viewModel = viewModel,
        state = state,
        permissionLauncher = permissionLauncher,
        selectedTab = selectedTab,
        showStopConfirm = showStopConfirm,
        showExportDialog = showExportDialog,
    )

    /**
     * Wraps content in a lambda that takes only the padding, so invoke can call it like any
     * composable content block.
     */
    private val screen: @Composable (PaddingValues) -> Unit = { innerPadding -> content(innerPadding) }

    /**
     * Arguments arrive untyped. Kind 0 expects (PaddingValues, Composer, Int). A different shape
     * fails with ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The when has only an else branch, so every kind value takes the same path.
        return when (kind) {
            else -> {
                val innerPadding = p1 as PaddingValues
                val composer = p2 as Composer
                // The Compose change-flags bitmask from the caller, passed on unchanged to the
                // composable call.
                val changed = p3 as Int
                // At runtime a composable lambda takes the composer and change flags as extra arguments.
                @Suppress("UNCHECKED_CAST")
                (screen as ComposableLambda).invoke(innerPadding, composer, changed)
                // Function3 must return a value, so Unit is returned as Any?.
                Unit
            }
        }
    }

    @Composable
    private fun content(innerPadding: PaddingValues) {
        // These are non-null for instances built by the public constructor; an instance with any
        // of them null would throw NullPointerException here during composition.
        val state = state!!
        val selectedTab = selectedTab!!
        val viewModel = viewModel!!

        Box(
            modifier = Modifier.fillMaxSize().padding(innerPadding),
            contentAlignment = Alignment.TopCenter,
        ) {
            // The Box's TopCenter alignment centres this column. On screens narrower than 840dp it
            // fills the full width, and on wider screens it stops at 840dp.
            Column(
                modifier = Modifier.widthIn(max = 840.dp).fillMaxWidth().fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // state.value is read during composition, so the card appears or disappears
                // whenever hasPermission changes in the UI state.
                if (!state.value.hasPermission) {
                    Card(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = MaterialTheme.colorScheme.errorContainer,
                        ),
                    ) {
                        // permissionLauncher is forced non-null only when the card is shown, so a
                        // missing launcher only fails while permission is absent.
                        errorContent(permissionLauncher!!)
                    }
                }

                val enter: EnterTransition = expandVertically()
                val exit: ExitTransition = shrinkVertically()

                // recording is fixed when this instance is built, so the banner changes only when a
                // new instance with another value is composed.
                AnimatedVisibility(
                    visible = recording,
                    enter = enter,
                    exit = exit,
                ) {
                    bannerContent(state)
                }

                // selectedTab is the selected tab index and must stay within the tabs that
                // tabLabels creates.
                TabRow(
                    selectedTabIndex = selectedTab.value,
                ) {
                    tabLabels(selectedTab)
                }

                // Tab 0 shows bottomBar and tab 1 shows qaPanel. Any other index renders nothing
                // below the tab row.
                when (selectedTab.value) {
                    // The stop and export callbacks write their Boolean argument into
                    // MutableStates held by the caller, so composables reading those flags
                    // recompose. isProcessing is passed separately, although it also comes from
                    // state.value.
                    0 -> bottomBar(
                        state.value,
                        recording,
                        isPlaying,
                        viewModel::onPlayPause,
                        viewModel::onSeek,
                        viewModel::seekAndPlay,
                        { showStopConfirm!!.value = it },
                        { showExportDialog!!.value = it },
                        state.value.isProcessing,
                    )
                    // The question, summary and clear actions go straight to the view model;
                    // results come back only through later changes to state.
                    1 -> qaPanel(
                        state.value,
                        viewModel::askQuestion,
                        viewModel::onRequestSummary,
                        viewModel::clearQaHistory,
                    )
                }
            }
        }
    }
}
