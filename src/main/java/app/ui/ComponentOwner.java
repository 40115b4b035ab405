package app.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import app.inference.ProviderFactory;
import lifecycle.SavedStateRestarter;
import savedstate.StateRegistry;
import savedstate.StateRegistryController;
import savedstate.StateRegistryOwner;

/**
 * One object serves as lifecycle, ViewModel store and saved-state owner, so all three share its
 * lifetime.
 */
public final class ComponentOwner implements LifecycleOwner, ViewModelStoreOwner, StateRegistryOwner {
   public final int kind;
   public final LifecycleRegistry lifecycleRegistry;
   public final ViewModelStore viewModelStore;
   public final StateRegistryController savedStateController;

   /**
    * Every kind builds a fresh registry, store and controller; this is handed to them before
    * savedStateController is assigned.
    */
   public ComponentOwner(final int kind) {
   	this.kind = kind;
   	switch (kind) {
   		case 1:
      this.lifecycleRegistry = new LifecycleRegistry(this);
      this.viewModelStore = new ViewModelStore();
      this.savedStateController = new StateRegistryController(new SavedStateRestarter(this, new ProviderFactory(this, 8)));
   		break;
   		default:
      this.lifecycleRegistry = new LifecycleRegistry(this);
      this.viewModelStore = new ViewModelStore();
      this.savedStateController = new StateRegistryController(new SavedStateRestarter(this, new ProviderFactory(this, 8)));
   	}
      
   }

   /**
    * Every kind returns the same fields here and in the other two getters, so kind has no effect
    * on what callers receive.
    */
   @Override
   public final Lifecycle getLifecycle() {
   int id = this.kind;
      switch (id) {
   		case 0:
           return this.lifecycleRegistry;
default:
           return this.lifecycleRegistry;
           
   		
   	}
   }


   @Override
   public final StateRegistry getSavedStateRegistry() {
      int id = this.kind;
      switch (id) {
   		case 0:
      	return this.savedStateController.registry;
   		default:
   			return this.savedStateController.registry;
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
