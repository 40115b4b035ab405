/*
 * Fills FloatingBallService's three fields from the singleton component it was built with, and
 * keeps no state beyond that reference.
 */
package com.quavador;

import com.quavador.floatingball.FloatingBallService;
import com.quavador.floatingball.FloatingBallService_GeneratedInjector;

import app.floatingball.overlay.EventHolder;
import app.inference.ModelSettings;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Service component for FloatingBallService. It draws only on singleton providers, and
 * modelSettingsProvider also feeds MainActivity.appPrefs.
 */
public final class ServiceComponentImpl implements FloatingBallService_GeneratedInjector, ServiceComponent, GeneratedComponent {
    public final SingletonComponentImpl singletonImpl;

    public ServiceComponentImpl(final SingletonComponentImpl singletonImpl) {
        this.singletonImpl = singletonImpl;
    }

    /**
     * Every provider read here is wrapped in DoubleCheck, so a restarted service receives the same
     * EventHolder, ModelSettings and TranslationManager objects as before. EventHolder is also
     * what SingletonComponentImpl.bridge() returns. A provider yielding another type would throw
     * ClassCastException at these casts.
     */
    @Override
    public final void injectFloatingBallService(final FloatingBallService service) {
        SingletonComponentImpl singletonImpl = this.singletonImpl;
        service.bridge = (EventHolder) singletonImpl.bridgeProvider.get();
        service.prefs = (ModelSettings) singletonImpl.modelSettingsProvider.get();
        service.translationManager = (TranslationManager) singletonImpl.translationManagerProvider.get();
    }
}
