/*
 * Declares DialogueViewModel bound as a ViewModel; the private constructor prevents instances.
 */
package com.quavador.feature.dialogue;

import androidx.lifecycle.ViewModel;

public abstract class DialogueViewModel_HiltModules$BindsModule {
    private DialogueViewModel_HiltModules$BindsModule() {
    }

    public abstract ViewModel binds(DialogueViewModel vm);
}
