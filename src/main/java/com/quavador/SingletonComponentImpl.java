package com.quavador;

import app.floatingball.overlay.EventHolder;
import app.common.DocumentUriRef;
import app.common.ServiceComponentBuilderImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import java.util.Collections;
import java.util.Set;

/**
 * Root component. It is built from the application context module and owns every app-wide
 * provider.
 */
public final class SingletonComponentImpl extends SingletonComponentBase {
  public final SingletonComponentImpl singletonImpl = this;

  public final ApplicationContextModule applicationContextModule;

  public final Provider bridgeProvider;

  public final Provider globalRouterProvider;

  public final Provider storageProvider;

  public final Provider preferenceProvider;

  public final Provider licenseBackendProvider;

  public final Provider keyEncryptorProvider;

  public final Provider settingsRepositoryProvider;

  public final Provider themeProvider;

  public final Provider settingsProvider;

  public final Provider llmBackendProvider;

  public final Provider licenseStateProvider;

  public final Provider languageManagerProvider;

  public final Provider dispatcherProvider;

  public final Provider modelStatusProvider;

  public final Provider modelDistributionProvider;

  public final Provider stateProberProvider;

  public final Provider downloadConfigProvider;

  public final Provider downloadUrlVerifierProvider;

  public final Provider modelFileProbeProvider;

  public final Provider placementVerifierProvider;

  public final Provider digestVerifierProvider;

  public final Provider tierRecommenderProvider;

  public final Provider modelDownloaderProvider;

  public final Provider eventStoreProvider;

  public final Provider modelRepositoryProvider;

  public final Provider downloadControllerProvider;

  public final Provider serviceProvider;

  public SingletonComponentImpl(ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    // The second argument is the provider id; ids are not in field order.
    this.bridgeProvider = DoubleCheck.provider(new SwitchingProvider(this, 0, 0));
    // Each id must stay paired with its field. Swapping two ids hands callers objects of the wrong
    // type, and the injector casts then fail at runtime.
    this.globalRouterProvider = DoubleCheck.provider(new SwitchingProvider(this, 2, 0));
    this.storageProvider = DoubleCheck.provider(new SwitchingProvider(this, 1, 0));
    this.preferenceProvider = DoubleCheck.provider(new SwitchingProvider(this, 3, 0));
    this.licenseBackendProvider = DoubleCheck.provider(new SwitchingProvider(this, 6, 0));
    this.keyEncryptorProvider = DoubleCheck.provider(new SwitchingProvider(this, 5, 0));
    this.settingsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 7, 0));
    this.themeProvider = DoubleCheck.provider(new SwitchingProvider(this, 8, 0));
    this.settingsProvider = DoubleCheck.provider(new SwitchingProvider(this, 4, 0));
    this.llmBackendProvider = DoubleCheck.provider(new SwitchingProvider(this, 9, 0));
    this.licenseStateProvider = DoubleCheck.provider(new SwitchingProvider(this, 11, 0));
    this.languageManagerProvider = DoubleCheck.provider(new SwitchingProvider(this, 10, 0));
    this.dispatcherProvider = DoubleCheck.provider(new SwitchingProvider(this, 12, 0));
    this.modelStatusProvider = DoubleCheck.provider(new SwitchingProvider(this, 13, 0));
    this.modelDistributionProvider = DoubleCheck.provider(new SwitchingProvider(this, 14, 0));
    this.stateProberProvider = DoubleCheck.provider(new SwitchingProvider(this, 15, 0));
    this.downloadConfigProvider = DoubleCheck.provider(new SwitchingProvider(this, 16, 0));
    this.downloadUrlVerifierProvider = DoubleCheck.provider(new SwitchingProvider(this, 17, 0));
    this.modelFileProbeProvider = DoubleCheck.provider(new SwitchingProvider(this, 18, 0));
    this.placementVerifierProvider = DoubleCheck.provider(new SwitchingProvider(this, 19, 0));
    this.digestVerifierProvider = DoubleCheck.provider(new SwitchingProvider(this, 20, 0));
    this.tierRecommenderProvider = DoubleCheck.provider(new SwitchingProvider(this, 22, 0));
    this.modelDownloaderProvider = DoubleCheck.provider(new SwitchingProvider(this, 21, 0));
    this.eventStoreProvider = DoubleCheck.provider(new SwitchingProvider(this, 23, 0));
    this.modelRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 24, 0));
    this.downloadControllerProvider = DoubleCheck.provider(new SwitchingProvider(this, 25, 0));
    this.serviceProvider = DoubleCheck.provider(new SwitchingProvider(this, 26, 0));
  }

  @Override
  public final EventHolder bridge() {
    // Uses the same provider as FloatingBallService's bridge field.
    return (EventHolder) bridgeProvider.get();
  }

  @Override
  public final Set getDisableFragmentGetContextFix() {
    // An empty set adds no flag, so Hilt's default fragment-context behavior applies.
    return Collections.emptySet();
  }

  @Override
  public final void injectQuavaDorApplication(QuavaDorApplication application) {
  }

  @Override
  public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Returns a new builder on every call. The retained and service builders differ only in the
    // second argument.
    return new DocumentUriRef(singletonImpl, 13);
  }

  @Override
  public final ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceComponentBuilderImpl(singletonImpl);
  }
}
