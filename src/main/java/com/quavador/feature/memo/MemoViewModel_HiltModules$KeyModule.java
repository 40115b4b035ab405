/*
 * Static provide() always returns true; the private constructor prevents instances.
 */
package com.quavador.feature.memo;

public final class MemoViewModel_HiltModules$KeyModule {
    private MemoViewModel_HiltModules$KeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
