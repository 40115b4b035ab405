/*
 * Lifecycle, ViewModel store and saved-state owner in one object: each instance creates its own
 * LifecycleRegistry, ViewModelStore and SavedStateRegistryController at construction and hands
 * them out from the three getters. The kind value is stored and switched on, but every branch
 * builds or returns the same objects, so behaviour does not vary with it.
 */
package app.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;

public final class ComponentOwner implements LifecycleOwner, ViewModelStoreOwner, SavedStateRegistryOwner {
   public final int kind;
   public final LifecycleRegistry lifecycleRegistry;
   public final ViewModelStore viewModelStore;
   public final SavedStateRegistryController savedStateController;

   /**
    * Each call builds fresh objects, so two owners never share ViewModels or saved state.
    */
   public ComponentOwner(final int kind) {
   	this.kind = kind;
   	switch (kind) {
   		case 1:
      this.lifecycleRegistry = new LifecycleRegistry(this);
      this.viewModelStore = new ViewModelStore();
      // The savedstate library requires performRestore on this controller to run before the
      // lifecycle reaches STARTED; nothing here moves the lifecycle out of its initial state.
      this.savedStateController = SavedStateRegistryController.create(this);
   		break;
   		default:
      this.lifecycleRegistry = new LifecycleRegistry(this);
      this.viewModelStore = new ViewModelStore();
      this.savedStateController = SavedStateRegistryController.create(this);
   	}
      
   }

   @Override
   public final Lifecycle getLifecycle() {
   // Both branches return the one registry made in the constructor; the getter creates nothing.
   int id = this.kind;
      switch (id) {
   		case 0:
           return this.lifecycleRegistry;
default:
           return this.lifecycleRegistry;
           
   		
   	}
   }


   @Override
   public final SavedStateRegistry getSavedStateRegistry() {
      int id = this.kind;
      switch (id) {
   		case 0:
      	return this.savedStateController.getSavedStateRegistry();
   		default:
   			return this.savedStateController.getSavedStateRegistry();
   	}
   }

   @Override
   public final ViewModelStore getViewModelStore() {
      int id = this.kind;
      switch (id) {
   		case 0:
      	return this.viewModelStore;
   		default:
   			return this.viewModelStore;
   	}
   }
}
