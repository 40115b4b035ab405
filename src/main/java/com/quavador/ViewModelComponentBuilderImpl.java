/*
 * Builder for one view model component. Callers set the saved-state handle and the view model
 * lifecycle, then build() checks that both are present. It returns a HiltViewModelFactories whose
 * eight providers all share the singleton component. Each setter returns this so the calls can be
 * chained. Every build() call creates a fresh component with new providers.
 */
package com.quavador;

import dagger.internal.Preconditions;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder2 {
   public ViewModelLifecycle viewModelLifecycle;
   public final SingletonComponentImpl singletonCImpl;
   public SavedStateHandle savedStateHandle;

   public ViewModelComponentBuilderImpl(com.quavador.SingletonComponentImpl singletonComponentImpl, com.quavador.ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.singletonCImpl = singletonComponentImpl;
   }

   @Override
   public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
      // getClass() on the argument throws NullPointerException for null, so a null handle is
      // rejected before it is stored.
      savedStateHandle.getClass();
      this.savedStateHandle = savedStateHandle;
      return this;
   }

   @Override
   public final ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      // The same null rejection as in savedStateHandle().
      viewModelLifecycle.getClass();
      this.viewModelLifecycle = viewModelLifecycle;
      return this;
   }

   @Override
   public final ViewModelComponent build() {
      // Fails with an exception naming the missing type if either setter was skipped before
      // build().
      Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(this.viewModelLifecycle, ViewModelLifecycle.class);
      HiltViewModelFactories viewModelComponent = new HiltViewModelFactories();
      SingletonComponentImpl singletonCImpl = this.singletonCImpl;
      // Provider ids follow the order of the view model map; the last argument selects the view model component.
      viewModelComponent.captionViewModelProvider = new SwitchingProvider(singletonCImpl, 0, 1);
      viewModelComponent.dialogueViewModelProvider = new SwitchingProvider(singletonCImpl, 1, 1);
      viewModelComponent.licenseViewModelProvider = new SwitchingProvider(singletonCImpl, 2, 1);
      viewModelComponent.memoViewModelProvider = new SwitchingProvider(singletonCImpl, 3, 1);
      viewModelComponent.modelDownloadViewModelProvider = new SwitchingProvider(singletonCImpl, 4, 1);
      // For example, id 5 pairs with settingsViewModelProvider, the sixth entry put in
      // getHiltViewModelMap().
      viewModelComponent.settingsViewModelProvider = new SwitchingProvider(singletonCImpl, 5, 1);
      viewModelComponent.translateViewModelProvider = new SwitchingProvider(singletonCImpl, 6, 1);
      viewModelComponent.draviRenViewModelProvider = new SwitchingProvider(singletonCImpl, 7, 1);
      return viewModelComponent;
   }
}
