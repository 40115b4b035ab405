/*
 * Declares ModelDownloadViewModel bound as a ViewModel; the private constructor prevents
 * instances.
 */
package com.quavador.core.ui;

import androidx.lifecycle.ViewModel;

public abstract class ModelDownloadViewModel_HiltModules$BindsModule {
    private ModelDownloadViewModel_HiltModules$BindsModule() {
    }

    public abstract ViewModel binds(ModelDownloadViewModel vm);
}
