package com.quavador;

import app.floatingball.overlay.EventHolder;
import app.common.DocumentUriRef;
import app.inject.Provider;
import app.inject.Providers;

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
    this.bridgeProvider = androidx.compose.ui.autofill.a_2.k(this, 0);
    // Each id must stay paired with its field. Swapping two ids hands callers objects of the wrong
    // type, and the injector casts then fail at runtime.
    this.globalRouterProvider = androidx.compose.ui.autofill.a_2.k(this, 2);
    this.storageProvider = androidx.compose.ui.autofill.a_2.k(this, 1);
    this.preferenceProvider = androidx.compose.ui.autofill.a_2.k(this, 3);
    this.licenseBackendProvider = androidx.compose.ui.autofill.a_2.k(this, 6);
    this.keyEncryptorProvider = androidx.compose.ui.autofill.a_2.k(this, 5);
    this.settingsRepositoryProvider = androidx.compose.ui.autofill.a_2.k(this, 7);
    this.themeProvider = androidx.compose.ui.autofill.a_2.k(this, 8);
    this.settingsProvider = androidx.compose.ui.autofill.a_2.k(this, 4);
    this.llmBackendProvider = androidx.compose.ui.autofill.a_2.k(this, 9);
    this.licenseStateProvider = androidx.compose.ui.autofill.a_2.k(this, 11);
    this.languageManagerProvider = androidx.compose.ui.autofill.a_2.k(this, 10);
    this.dispatcherProvider = androidx.compose.ui.autofill.a_2.k(this, 12);
    this.modelStatusProvider = androidx.compose.ui.autofill.a_2.k(this, 13);
    this.modelDistributionProvider = androidx.compose.ui.autofill.a_2.k(this, 14);
    this.stateProberProvider = androidx.compose.ui.autofill.a_2.k(this, 15);
    this.downloadConfigProvider = androidx.compose.ui.autofill.a_2.k(this, 16);
    this.downloadUrlVerifierProvider = androidx.compose.ui.autofill.a_2.k(this, 17);
    this.modelFileProbeProvider = androidx.compose.ui.autofill.a_2.k(this, 18);
    this.placementVerifierProvider = androidx.compose.ui.autofill.a_2.k(this, 19);
    this.digestVerifierProvider = androidx.compose.ui.autofill.a_2.k(this, 20);
    this.tierRecommenderProvider = androidx.compose.ui.autofill.a_2.k(this, 22);
    this.modelDownloaderProvider = androidx.compose.ui.autofill.a_2.k(this, 21);
    this.eventStoreProvider = androidx.compose.ui.autofill.a_2.k(this, 23);
    this.modelRepositoryProvider = androidx.compose.ui.autofill.a_2.k(this, 24);
    // Unlike the providers above, these two are built directly as SwitchingProvider instances and
    // wrapped in Providers.scoped.
    this.downloadControllerProvider = Providers.scoped(new SwitchingProvider(this, 25, 0));
    this.serviceProvider = Providers.scoped(new SwitchingProvider(this, 26, 0));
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
    return new DocumentUriRef(singletonImpl, 14);
  }
}
