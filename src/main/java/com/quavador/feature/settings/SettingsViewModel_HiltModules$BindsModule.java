/*
 * Declares SettingsViewModel bound as a ViewModel; the private constructor prevents instances.
 */
package com.quavador.feature.settings;

import androidx.lifecycle.ViewModel;

public abstract class SettingsViewModel_HiltModules$BindsModule {
    private SettingsViewModel_HiltModules$BindsModule() {
    }

    public abstract ViewModel binds(SettingsViewModel vm);
}
