package app.settings

import androidx.compose.foundation.text.selection.SelectableInfo
import androidx.compose.foundation.text.selection.a
import androidx.compose.material3.carousel.b
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import kotlin.jvm.internal.B_2

/**
 * Zero-argument callbacks selected by [kind]:
 *   0 passes [value] to the one-argument function in [target];
 *   1, 2 and any other kind call library helpers with [target] and [value].
 */
class DeferredCallback(
    private val target: Any?,
    private val value: Int,
    private val kind: Int,
) : () -> Any? {

    /**
     * Fixes kind to 2, so the lambda is passed to b.
     */
    constructor(value: Int, target: () -> Any?) : this(target, value, kind = 2)

    override fun invoke(): Any? = when (kind) {
        // Each branch casts target to the type its kind expects; a mismatched target throws when
        // invoked.
        0 -> (target as (Any?) -> Unit).invoke(value)
        1 -> a(target as SelectableInfo, value)
        2 -> b(value, target as () -> Any?)
        else -> LoremIpsum.a(target as B_2, value)
    }
}
