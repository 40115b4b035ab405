package app.translate.ui

import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.platform.InspectorInfo

/**
 * `kind` 0 sets rotation and alpha on a graphics layer; 1 and 2 fill offset inspector info;
 * any other kind fills padding inspector info.
 */
class ModifierLambda(
    val first: Float,
    val second: Float,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        // Casts are unchecked, so a receiver of the wrong type for the kind throws
        // ClassCastException; first and second act as rotation and alpha only for kind 0.
        when (kind) {
            0 -> {
                val scope = arg as GraphicsLayerScope
                scope.rotationZ = first; scope.alpha = second
                return Unit
            }
            1 -> return OffsetKt.c(first, second, arg as InspectorInfo)
            2 -> return OffsetKt.a(first, second, arg as InspectorInfo)
            else -> return PaddingKt.a(first, second, arg as InspectorInfo)
        }
    }
}
