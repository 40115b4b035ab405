package app.inference

import android.content.Context
import android.os.PowerManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class FontScaleStore(val context: Context) : ConsentStore {
    override val thermalLevel: MutableStateFlow<ThermalLevel> =
        MutableStateFlow(ThermalLevel.NORMAL)
    /**
     * This is a read-only view of the same flow, which starts at NORMAL. Writes go through
     * thermalLevel.
     */
    val thermalLevelState: StateFlow<ThermalLevel> = thermalLevel

    init {
        // PowerManager reports each thermal status change; the listener maps it into thermalLevel.
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager)
            .addThermalStatusListener(ThermalStatusListener(this))
    }
}
