/*
 * Composes one of two Compose bodies picked by kind, taking its inputs from four untyped slots
 * that each branch casts to the types it needs. The casts run during composition, so slots passed
 * in the wrong order or type fail there with a ClassCastException rather than when the object is
 * built. Kind 0 fills a lazy list with HistoryPanelExtraLambda content, and kind 1 fills a
 * full-width navigation bar with four click actions.
 */
package app.dialogue

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.NavigationBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.translate.ui.TranslateNavigationLambda

internal class ComposableContentFunction(
    private val slotOne: Any?,
    private val slotTwo: Any?,
    private val slotThree: Function<*>,
    private val slotFour: Any?,
    private val kind: Int,
    ) {

    // Kind 0 is the history list, 1 the translate navigation bar.
    @Composable
    operator fun invoke() {
        // With no else branch, a kind other than 0 or 1 composes nothing.
        when (kind) {
            0 -> {
                val rows = slotOne as List<Pair<String, String>>
                val searchQuery = slotTwo as String
                val kebab = slotThree as Function1<Long, Unit>
                val forward = slotFour as Function1<Long, Unit>
                LazyColumn(
                    modifier = Modifier.fillMaxSize().padding(horizontal = 4.dp),
                    content = remember(rows, searchQuery, kebab, forward) {
                        HistoryPanelExtraLambda(rows, searchQuery, kebab, forward, 0)
                    },
                )
            }

            1 -> {
                NavigationBar(
                    modifier = Modifier.fillMaxWidth(),
                    content = {
                        TranslateNavigationLambda(
                            slotOne as () -> Unit,
                            slotTwo as () -> Unit,
                            slotThree as () -> Unit,
                            slotFour as () -> Unit,
                            0,
                        )(this)
                    },
                )
            }

        }
    }
}
