/*
 * Static provide() always returns true; the private constructor prevents instances.
 */
package com.quavador.feature.settings;

public final class SettingsViewModel_HiltModules$KeyModule {
    private SettingsViewModel_HiltModules$KeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
