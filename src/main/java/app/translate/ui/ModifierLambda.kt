package app.translate.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * `kind` 0 sets rotation and alpha on a graphics layer.
 */
class ModifierLambda(
    val first: Float,
    val second: Float,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        // Casts are unchecked, so a receiver of the wrong type throws ClassCastException.
        when (kind) {
            0 -> {
                val scope = arg as GraphicsLayerScope
                scope.rotationZ = first; scope.alpha = second
                return Unit
            }
            else -> return Unit
        }
    }
}
