/*
 * Base activity that ties MainActivity to a Hilt activity component. The constructor registers a
 * listener that injects the activity once a context exists. componentManager() lazily creates the
 * one ActivityComponentManager behind generatedComponent(), and view model creation goes through
 * Hilt's activity factory. onCreate fetches the saved-state holder from the component manager and
 * keeps it so onDestroy can clear it. The injected flag is shared with MainActivityInjector, which
 * sets it so that injection runs at most once per instance.
 */
package com.quavador;

import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class BaseHiltActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
   /**
    * Volatile so that the unlocked null check in componentManager() sees a manager that another
    * thread has fully published.
    */
   public volatile ActivityComponentManager activityComponentManager;
   public final Object componentManagerLock;
   public boolean injected;
   public SavedStateHandleHolder savedStateHandleHolder;

   public BaseHiltActivity() {
      this.componentManagerLock = new Object();
      this.injected = false;
      // Listeners run in the order they are added, so AppCompatActivity's own listener consumes the
      // restored state before injection.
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
      // Double-checked locking: the outer check skips the lock once the manager exists, and the
      // inner check under componentManagerLock stops two racing threads from each creating a
      // manager.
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
      // The superclass factory is passed as the delegate that Hilt's activity factory wraps.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Application app = this.getApplication();
      // Runs only when the Application holds a component; otherwise savedStateHandleHolder stays
      // null and onDestroy skips the clear.
      if (app instanceof GeneratedComponentManager) {
         SavedStateHandleHolder holder = this.componentManager().getSavedStateHandleHolder();
         this.savedStateHandleHolder = holder;
         // An invalid holder is given this activity's default view model creation extras before
         // any view model reads from it.
         if (holder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      SavedStateHandleHolder holder = this.savedStateHandleHolder;
      // Null when onCreate found no component on the Application, or when onCreate never ran.
      if (holder != null) {
         holder.clear();
      }
   }
}
