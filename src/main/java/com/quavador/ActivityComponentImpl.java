/*
 * Per-activity component that hands out builders and factories for fragments, views and view
 * models, and fills MainActivity's fields. It holds no instances of its own: every injected object
 * comes from the singleton component's providers, and builders receive the parent components this
 * one was built with. The view-model factory pairs a key map naming eight view-model classes with
 * a builder that gets only the singleton and retained components, not this activity component.
 * Each builder, map and factory method returns a new object on every call.
 */
package com.quavador;

import com.quavador.core.ui.ModelDownloadViewModel_HiltModules$KeyModule;
import com.quavador.feature.captioning.ui.CaptionViewModel_HiltModules$KeyModule;
import com.quavador.feature.dialogue.DialogueViewModel_HiltModules$KeyModule;
import com.quavador.feature.memo.MemoViewModel_HiltModules$KeyModule;
import com.quavador.feature.settings.LicenseViewModel_HiltModules$KeyModule;
import com.quavador.feature.settings.SettingsViewModel_HiltModules$KeyModule;
import com.quavador.feature.translate.TranslateViewModel_HiltModules$KeyModule;
import com.quavador.feature.draviren.DraviRenViewModel_HiltModules$KeyModule;

import app.common.FragmentComponentBuilderImpl;
import app.inference.ConsentStore;
import app.inference.LicenseState;
import app.inference.ModelSettings;
import app.llm.MtEngineImpl;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

public final class ActivityComponentImpl extends MainActivityComponent {
  public final ActivityComponentImpl self = this;

  public final SingletonComponentImpl singletonImpl;

  public final ActivityRetainedComponentImpl activityRetainedImpl;

  /**
   * Neither argument is checked; a null singleton component makes injectMainActivity fail with a
   * NullPointerException on its first provider read.
   */
  public ActivityComponentImpl(
      SingletonComponentImpl singletonImpl,
      ActivityRetainedComponentImpl activityRetainedImpl) {
    this.singletonImpl = singletonImpl;
    this.activityRetainedImpl = activityRetainedImpl;
  }

  /**
   * A new FragmentComponentBuilderImpl on every call, with all three parent components set through
   * public fields rather than a constructor, so the builder carries singleton, retained and
   * activity scope together.
   */
  @Override
  public final FragmentComponentBuilder fragmentComponentBuilder() {
    SingletonComponentImpl singletonImpl = this.singletonImpl;
    ActivityRetainedComponentImpl activityRetainedImpl = this.activityRetainedImpl;
    ActivityComponentImpl self = this.self;
    FragmentComponentBuilderImpl builder = new FragmentComponentBuilderImpl();
    builder.singletonComponent = singletonImpl;
    builder.retainedComponent = activityRetainedImpl;
    builder.activityComponent = self;
    return builder;
  }

  /**
   * Rebuilds the key map on every call and pairs it with a fresh ViewModelComponentBuilderImpl;
   * FragmentComponentImpl forwards here, so fragments see the same eight keys as the activity.
   */
  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    Map viewModelKeys = getViewModelKeys();
    ActivityRetainedComponentImpl activityRetainedImpl = this.activityRetainedImpl;
    SingletonComponentImpl singletonImpl = this.singletonImpl;
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, new ViewModelComponentBuilderImpl(singletonImpl, activityRetainedImpl));
  }

  @Override
  public final ViewModelComponentBuilder getViewModelComponentBuilder() {
    ActivityRetainedComponentImpl activityRetainedImpl = this.activityRetainedImpl;
    SingletonComponentImpl singletonImpl = this.singletonImpl;
    return new ViewModelComponentBuilderImpl(singletonImpl, activityRetainedImpl);
  }

  /**
   * Keys are fully qualified class-name strings, one per view model; each value comes from that
   * view model's KeyModule.provide().
   */
  @Override
  public final Map getViewModelKeys() {
    // The capacity of 8 matches the eight put calls below; keep the two in step when adding or
    // removing a view model.
    MapBuilder entries = MapBuilder.newMapBuilder(8);
    entries.put("com.quavador.feature.captioning.ui.CaptionViewModel", CaptionViewModel_HiltModules$KeyModule.provide());
    entries.put("com.quavador.feature.dialogue.DialogueViewModel", DialogueViewModel_HiltModules$KeyModule.provide());
    entries.put("com.quavador.feature.settings.LicenseViewModel", LicenseViewModel_HiltModules$KeyModule.provide());
    entries.put("com.quavador.feature.memo.MemoViewModel", MemoViewModel_HiltModules$KeyModule.provide());
    entries.put("com.quavador.core.ui.ModelDownloadViewModel", ModelDownloadViewModel_HiltModules$KeyModule.provide());
    entries.put("com.quavador.feature.settings.SettingsViewModel", SettingsViewModel_HiltModules$KeyModule.provide());
    entries.put("com.quavador.feature.translate.TranslateViewModel", TranslateViewModel_HiltModules$KeyModule.provide());
    entries.put("com.quavador.feature.draviren.DraviRenViewModel",
        DraviRenViewModel_HiltModules$KeyModule.provide());
    // Wrapped read-only, so holders of the key map cannot add or remove view models.
    Map map = entries.build();
    return LazyClassKeyMap.of(map);
  }

  /**
   * Each provider is wrapped in DoubleCheck in SingletonComponentImpl, so every MainActivity
   * instance, including one recreated after rotation, receives the same four objects. Field names
   * differ from the types they receive: thermalMonitor gets a ConsentStore and featureGates a
   * LicenseState. A provider yielding another type would throw ClassCastException at these casts.
   */
  @Override
  public final void injectMainActivity(MainActivity activity) {
    SingletonComponentImpl singletonImpl = this.singletonImpl;
    activity.mtEngine = (MtEngineImpl) singletonImpl.mtEngineProvider.get();
    activity.thermalMonitor = (ConsentStore) singletonImpl.thermalMonitorProvider.get();
    activity.featureGates = (LicenseState) singletonImpl.licenseStateProvider.get();
    activity.appPrefs = (ModelSettings) singletonImpl.modelSettingsProvider.get();
  }

  /**
   * Returns a new instance on every call; FragmentComponentImpl.viewWithFragmentComponentBuilder
   * returns a new object of the same class.
   */
  @Override
  public final ViewComponentBuilder viewComponentBuilder() {
    return new androidx.core.view.z_2();
  }
}
