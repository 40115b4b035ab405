/*
 * Declares CaptionViewModel bound as a ViewModel; the private constructor prevents instances.
 */
package com.quavador.feature.captioning.ui;

import androidx.lifecycle.ViewModel;

public abstract class CaptionViewModel_HiltModules$BindsModule {
    private CaptionViewModel_HiltModules$BindsModule() {
    }

    public abstract ViewModel binds(CaptionViewModel vm);
}
