/*
 * Application-wide component that owns twenty-seven lazily created shared objects and hands out
 * builders for retained and service components. Each object sits behind a SwitchingProvider
 * wrapped in DoubleCheck, so it is built on the first get() and the same instance comes back
 * afterwards, across activities, services and threads. Child components keep a reference to this
 * instance and read the public provider fields directly. Builders are new on each call and carry
 * this component along.
 */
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

public final class SingletonComponentImpl extends SingletonComponentBase {
  /**
   * Alias of this that the builder methods pass on; it refers to the same object for the
   * component's whole life.
   */
  public final SingletonComponentImpl singletonImpl = this;

  public final ApplicationContextModule applicationContextModule;

  /**
   * Every provider field is final and set once in the constructor. MainActivity reads mtEngine,
   * thermalMonitor, licenseState and modelSettings, while FloatingBallService reads bridge,
   * modelSettings and translationManager.
   */
  public final Provider bridgeProvider;

  public final Provider dispatchersProvider;

  public final Provider mtEngineProvider;

  public final Provider thermalMonitorProvider;

  public final Provider isEngBuildProvider;

  public final Provider licenseVerifierProvider;

  public final Provider licenseClockProvider;

  public final Provider modelSettingsProvider;

  public final Provider licenseStateProvider;

  public final Provider captionTranslatorProvider;

  public final Provider sherpaEngineProvider;

  public final Provider speechEngineProvider;

  public final Provider ttsEngineProvider;

  public final Provider dialogueRepositoryProvider;

  public final Provider appScopeProvider;

  public final Provider llmEngineProvider;

  public final Provider appDatabaseProvider;

  public final Provider downloadHelperProvider;

  public final Provider asrModelImporterProvider;

  public final Provider modelContextHolderProvider;

  public final Provider settingsContextHolderProvider;

  public final Provider modelInstallerProvider;

  public final Provider modelCacheProvider;

  public final Provider bundleImporterProvider;

  public final Provider captionRepositoryProvider;

  public final Provider ocrEngineProvider;

  public final Provider translationManagerProvider;

  /**
   * Only wraps providers: DoubleCheck defers every get(), so building this component creates none
   * of the twenty-seven objects. Across the lines below, ids 0 to 26 each appear exactly once.
   */
  public SingletonComponentImpl(ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    // The second argument is the provider id; ids are not in field order.
    this.bridgeProvider = DoubleCheck.provider(new SwitchingProvider(this, 0, 0));
    this.dispatchersProvider = DoubleCheck.provider(new SwitchingProvider(this, 2, 0));
    // For example, mtEngineProvider is the third field but carries id 1, while bridge holds 0 and
    // dispatchers 2; a new entry would need an id outside the range 0 to 26 already used here.
    this.mtEngineProvider = DoubleCheck.provider(new SwitchingProvider(this, 1, 0));
    this.thermalMonitorProvider = DoubleCheck.provider(new SwitchingProvider(this, 3, 0));
    this.isEngBuildProvider = DoubleCheck.provider(new SwitchingProvider(this, 6, 0));
    this.licenseVerifierProvider = DoubleCheck.provider(new SwitchingProvider(this, 5, 0));
    this.licenseClockProvider = DoubleCheck.provider(new SwitchingProvider(this, 7, 0));
    this.modelSettingsProvider = DoubleCheck.provider(new SwitchingProvider(this, 8, 0));
    this.licenseStateProvider = DoubleCheck.provider(new SwitchingProvider(this, 4, 0));
    this.captionTranslatorProvider = DoubleCheck.provider(new SwitchingProvider(this, 9, 0));
    this.sherpaEngineProvider = DoubleCheck.provider(new SwitchingProvider(this, 11, 0));
    this.speechEngineProvider = DoubleCheck.provider(new SwitchingProvider(this, 10, 0));
    this.ttsEngineProvider = DoubleCheck.provider(new SwitchingProvider(this, 12, 0));
    this.dialogueRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 13, 0));
    this.appScopeProvider = DoubleCheck.provider(new SwitchingProvider(this, 14, 0));
    this.llmEngineProvider = DoubleCheck.provider(new SwitchingProvider(this, 15, 0));
    this.appDatabaseProvider = DoubleCheck.provider(new SwitchingProvider(this, 16, 0));
    this.downloadHelperProvider = DoubleCheck.provider(new SwitchingProvider(this, 17, 0));
    this.asrModelImporterProvider = DoubleCheck.provider(new SwitchingProvider(this, 18, 0));
    this.modelContextHolderProvider = DoubleCheck.provider(new SwitchingProvider(this, 19, 0));
    this.settingsContextHolderProvider = DoubleCheck.provider(new SwitchingProvider(this, 20, 0));
    this.modelInstallerProvider = DoubleCheck.provider(new SwitchingProvider(this, 22, 0));
    this.modelCacheProvider = DoubleCheck.provider(new SwitchingProvider(this, 21, 0));
    this.bundleImporterProvider = DoubleCheck.provider(new SwitchingProvider(this, 23, 0));
    this.captionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 24, 0));
    this.ocrEngineProvider = DoubleCheck.provider(new SwitchingProvider(this, 25, 0));
    this.translationManagerProvider = DoubleCheck.provider(new SwitchingProvider(this, 26, 0));
  }

  /**
   * Returns the same shared EventHolder that FloatingBallService receives as its bridge field.
   */
  @Override
  public final EventHolder bridge() {
    return (EventHolder) bridgeProvider.get();
  }

  /**
   * Returns the shared immutable empty set on every call, so this component contributes no value
   * for the fragment context flag.
   */
  @Override
  public final Set getDisableFragmentGetContextFix() {
    return Collections.emptySet();
  }

  @Override
  public final void injectQuavaDorApplication(QuavaDorApplication application) {
  }

  /**
   * Each builder is handed this component, the single argument that
   * ActivityRetainedComponentImpl's constructor takes.
   */
  @Override
  public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Returns a new builder on every call.
    return new DocumentUriRef(singletonImpl, 13);
  }

  /**
   * Same pattern for services: a new builder holding this component, matching
   * ServiceComponentImpl's single constructor argument.
   */
  @Override
  public final ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceComponentBuilderImpl(singletonImpl);
  }
}
