/*
 * Declares LicenseViewModel bound as a ViewModel; the private constructor prevents instances.
 */
package com.quavador.feature.settings;

import androidx.lifecycle.ViewModel;

public abstract class LicenseViewModel_HiltModules$BindsModule {
    private LicenseViewModel_HiltModules$BindsModule() {
    }

    public abstract ViewModel binds(LicenseViewModel vm);
}
