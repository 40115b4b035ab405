/*
 * Maps the platform thermal status to one of three levels and publishes it on the store's
 * thermal-level flow.
 */
package app.inference;

import android.os.PowerManager;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ThermalStatusListener implements PowerManager.OnThermalStatusChangedListener {
    public final FontScaleStore store;

    public ThermalStatusListener(FontScaleStore fontScaleStore) {
        this.store = fontScaleStore;
    }

    @Override
    public final void onThermalStatusChanged(int status) {
        ThermalLevel level;
        FontScaleStore store = this.store;
        // None, light and moderate count as NORMAL and severe as WARM; every other status,
        // including critical, emergency, shutdown and unknown codes, counts as HOT.
        if (status == PowerManager.THERMAL_STATUS_NONE ||
            status == PowerManager.THERMAL_STATUS_LIGHT ||
            status == PowerManager.THERMAL_STATUS_MODERATE) {
            level = ThermalLevel.NORMAL;
        } else if (status == PowerManager.THERMAL_STATUS_SEVERE) {
            level = ThermalLevel.WARM;
        } else {
            level = ThermalLevel.HOT;
        }
        MutableStateFlow<ThermalLevel> holder = store.getThermalLevel();
        // Each call replaces the previous level, so collectors see only the latest one.
        holder.setValue(level);
    }
}
