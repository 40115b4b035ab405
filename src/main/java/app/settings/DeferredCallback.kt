package app.settings

/**
 * Zero-argument callback: kind 0 passes [value] to the one-argument function in [target].
 */
class DeferredCallback(
    private val target: Any?,
    private val value: Int,
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        // Each branch casts target to the type its kind expects; a mismatched target throws when
        // invoked.
        else -> (target as (Any?) -> Unit).invoke(value)
    }
}
