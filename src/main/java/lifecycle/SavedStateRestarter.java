/*
 * Attaches a saved-state restarter to its owner's lifecycle exactly once, and only while that
 * lifecycle is still at its initialized stage.
 */
package lifecycle;

import A.l_2;

import V0.g_2;

import android.os.Bundle;

import androidx.lifecycle.o_2;
import androidx.lifecycle.w;

import java.util.LinkedHashMap;

public final class SavedStateRestarter {
    public boolean attached;
    public boolean restored;
    public final B1.a_2 components;
    public final g_2 owner;
    public Bundle restoredState;
    public final LinkedHashMap pending;
    public final l_2 restoreCallback;
    public boolean allowRestore;

    public SavedStateRestarter(g_2 owner, B1.a_2 restoreCallback) {
        this.owner = owner;
        this.components = restoreCallback;
        this.restoreCallback = new l_2(29);
        this.pending = new LinkedHashMap<>();
        this.allowRestore = true;
    }

    public final void attach() {
        g_2 savedStateRegistryOwner = this.owner;
        w registry = (w) savedStateRegistryOwner.getLifecycle();
        // The stage check runs before the attached check, so a repeated call after the stage has
        // passed reports the stage error.
        if (registry.c != o_2.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }
        if (!this.attached) {
            // The second constructor argument runs before the observer is added; if it throws,
            // attached stays false.
            this.components.invoke();
            savedStateRegistryOwner.getLifecycle().a(new LifecycleEventAdapter(this, 0));
            this.attached = true;
            return;
        }
        throw new IllegalStateException("SavedStateRegistry was already attached.");
    }
}
