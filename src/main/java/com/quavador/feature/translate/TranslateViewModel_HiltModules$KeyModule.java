package com.quavador.feature.translate;

public final class TranslateViewModel_HiltModules$KeyModule {
    private TranslateViewModel_HiltModules$KeyModule() {
    }

    /**
     * Always returns true: TranslateViewModel is a Hilt view model.
     */
    public static boolean provide() {
        return true;
    }
}
