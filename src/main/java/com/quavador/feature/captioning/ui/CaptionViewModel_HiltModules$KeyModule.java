/*
 * Its static provide() always returns true; the private constructor prevents instances.
 */
package com.quavador.feature.captioning.ui;

public final class CaptionViewModel_HiltModules$KeyModule {
    private CaptionViewModel_HiltModules$KeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
