/*
 * Static provide() always returns true; the private constructor prevents instances.
 */
package com.quavador.feature.settings;

public final class LicenseViewModel_HiltModules$KeyModule {
    private LicenseViewModel_HiltModules$KeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
