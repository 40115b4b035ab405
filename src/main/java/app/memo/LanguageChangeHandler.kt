/*
 * Forwards a chosen language String to the view model, as the spoken language for kind 0 or as the
 * bilingual target for any other kind. When bilingual and pairEnabled are both true, it also
 * rewrites pairState, taking the other half of the pair from the current uiState so only one side
 * changes.
 */
package app.memo

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.quavador.feature.memo.MemoViewModel

class LanguageChangeHandler(
    private val _kind: Int,
    private val viewModel: MemoViewModel? = null,
    private val bilingual: Boolean = false,
    private val pairEnabled: Boolean = false,
    private val uiState: State<MemoUiState>? = null,
    private val pairState: MutableState<Pair<String, String>>? = null,
) : (Any) -> Any {
    /**
     * Kinds 0 and 1 take a String and return Unit. Each kind's nullable arguments must be set, or
     * !! throws.
     */
    override operator fun invoke(value: Any): Any {
        when (_kind) {
            0 -> {
                val it = value as String
                viewModel!!.onSpokenLangChanged(it)
                if (bilingual && pairEnabled) {
                    val currentTgt = uiState!!.value.bilingualTgtLang
                    pairState!!.value = Pair(it, currentTgt)
                }
                // Returns Unit to satisfy the (Any) -> Any signature.
                return Unit
            }
            else -> {
                val it = value as String
                viewModel!!.onBilingualTgtChanged(it)
                if (bilingual && pairEnabled) {
                    val currentSpoken = uiState!!.value.spokenLang
                    pairState!!.value = Pair(currentSpoken, it)
                }
                return Unit
            }
        }
    }
}
