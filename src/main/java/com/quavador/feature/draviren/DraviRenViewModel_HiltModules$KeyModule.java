package com.quavador.feature.draviren;

public final class DraviRenViewModel_HiltModules$KeyModule {
    private DraviRenViewModel_HiltModules$KeyModule() {
    }

    /**
     * Always returns true: DraviRenViewModel is a Hilt view model.
     */
    public static boolean provide() {
        return true;
    }
}
