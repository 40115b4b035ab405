/*
 * Draws the floating ball's icon at 24 dp. The icon is described by a string resource and passed
 * through a graphics layer built from scale and alpha. When image is null, nothing is drawn.
 */
package app.translate.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quavador.R

class FloatingBallContent(
    val image: ImageBitmap?,
    val scale: Float,
    val alpha: Float,
) : (Any?, Any?) -> Any? {
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        runComposable(obj, obj2) {
            val imageBitmap = image
            // A null image skips the whole body, including the string lookup and the remembered
            // layer block.
            if (imageBitmap != null) {
                val stringResource = stringResource(R.string.translate_cd_floating_ball)
                val modifier = Modifier.size(24.dp)
                // Reuse the graphics-layer block unless its inputs changed
                val layerBlock = remember(scale, alpha) { ModifierLambda(scale, alpha, 0) }
                @Suppress("UNCHECKED_CAST")
                Image(imageBitmap, stringResource, modifier.graphicsLayer(layerBlock as (GraphicsLayerScope) -> Unit))
            }
        }
        return Unit
    }

    /**
     * The block is called with the Composer and change flags received by invoke; any other
     * argument types throw ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    private fun runComposable(composer: Any?, changed: Any?, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
    }
}
