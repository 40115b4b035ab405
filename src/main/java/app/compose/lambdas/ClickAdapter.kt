package app.compose.lambdas

import androidx.compose.runtime.MutableState

/** Opens (kind 13) or closes (kind 14) a menu. */
class ClickAdapter(private val expanded: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        expanded.value = kind == 13
    }
}
