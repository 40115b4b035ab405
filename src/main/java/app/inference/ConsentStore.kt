package app.inference

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The thermal monitor as MainActivity holds it (`thermalMonitor`): the current [ThermalLevel].
 * [FontScaleStore] (provider 3) is the one implementation.
 */
interface ConsentStore {
    val thermalLevel: MutableStateFlow<ThermalLevel>
}
