/*
 * Static provide() always returns true; the private constructor prevents instances.
 */
package com.quavador.core.ui;

public final class ModelDownloadViewModel_HiltModules$KeyModule {
    private ModelDownloadViewModel_HiltModules$KeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
