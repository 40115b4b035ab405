package app.inference

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class FontScaleStore(val context: Context) {
    val fontScale: MutableStateFlow<ThermalLevel> =
        MutableStateFlow(ThermalLevel.NORMAL)
    /**
     * This is a read-only view of the same flow, which starts at NORMAL. Writes go through
     * fontScale.
     */
    val normalFontScale: StateFlow<ThermalLevel> = fontScale
}
