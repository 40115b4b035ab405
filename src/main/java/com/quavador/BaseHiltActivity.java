package com.quavador;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import host.ActivityBase;

public abstract class BaseHiltActivity extends ActivityBase implements GeneratedComponentManagerHolder {
   public volatile ActivityComponentManager activityComponentManager;
   public final Object componentManagerLock;
   public boolean injected;
   public SavedStateHandleHolder savedStateHandleHolder;

   public BaseHiltActivity() {
      this.savedStateRegistryController.savedStateRegistry.registerSavedStateProvider("androidx:appcompat", new state.ActivitySavedStateProvider((BaseHiltActivity)this));
      // Listeners run in the order they are added, so restored state is consumed before injection.
      this.addOnContextAvailableListener(new MainActivityInjector(this, 1));
      this.componentManagerLock = new Object();
      this.injected = false;
      // The cast throws ClassCastException for any subclass other than MainActivity, so only
      // MainActivity may extend this class.
      this.addOnContextAvailableListener(new MainActivityInjector((MainActivity)this, 0));
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public final ActivityComponentManager componentManager() {
      // Double-checked locking. The volatile field makes the manager built under the lock visible
      // to other threads.
      if (this.activityComponentManager == null) {
         synchronized(this.componentManagerLock) {
            if (this.activityComponentManager == null) {
               this.activityComponentManager = new ActivityComponentManager(this);
            }
         }
      }

      return this.activityComponentManager;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      if (this.defaultFactory == null) {
         // The factory is created once and reused. A null intent gives null default arguments.
         this.defaultFactory = new SavedStateViewModelFactory(
            this.getApplication(), this, this.getIntent() != null ? this.getIntent().getExtras() : null
         );
      }

      return DefaultViewModelFactories.getActivityFactory(this, this.defaultFactory);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Application app = this.getApplication();
      // The holder is fetched only when the application is a GeneratedComponentManager. Otherwise
      // it stays null.
      if (app instanceof GeneratedComponentManager) {
         SavedStateHandleHolder holder = this.componentManager().getSavedStateHandleHolder();
         this.savedStateHandleHolder = holder;
         if (holder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      SavedStateHandleHolder holder = this.savedStateHandleHolder;
      // The holder is null when onCreate did not fetch it, so this guard is needed.
      if (holder != null) {
         holder.clear();
      }
   }
}
