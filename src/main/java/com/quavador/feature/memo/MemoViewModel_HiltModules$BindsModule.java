/*
 * Declares MemoViewModel bound as a ViewModel; the private constructor prevents instances.
 */
package com.quavador.feature.memo;

import androidx.lifecycle.ViewModel;

public abstract class MemoViewModel_HiltModules$BindsModule {
    private MemoViewModel_HiltModules$BindsModule() {
    }

    public abstract ViewModel binds(MemoViewModel vm);
}
