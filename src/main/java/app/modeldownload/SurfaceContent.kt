/*
 * Shows the thermal warning text, the hot message for ThermalLevel.HOT and the warm message for
 * any other level, padded 16 dp sideways and 8 dp vertically.
 */
package app.modeldownload

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.inference.ThermalLevel
import com.quavador.R

/** Text of the thermal warning surface: the hot or the warm message. */
class SurfaceContent(val level: ThermalLevel, val kind: Int) : Function2<Any?, Any?, Any?> {
    private val content: @Composable () -> Unit = {
        Text(
            text = stringResource(if (level == ThermalLevel.HOT) R.string.thermal_hot_message else R.string.thermal_warm_message),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        )
    }

    /**
     * Passes the composer and change flags straight to the stored composable lambda, which takes
     * them as its arguments when it is called this way.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        (content as Function2<Any?, Any?, Any?>).invoke(composer, changed)
        return Unit
    }
}
