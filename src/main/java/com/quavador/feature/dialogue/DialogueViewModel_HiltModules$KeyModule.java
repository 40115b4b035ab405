/*
 * Static provide() always returns true; the private constructor prevents instances.
 */
package com.quavador.feature.dialogue;

public final class DialogueViewModel_HiltModules$KeyModule {
    private DialogueViewModel_HiltModules$KeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
