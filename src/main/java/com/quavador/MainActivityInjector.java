package com.quavador;

import tasks.Task;

import dagger.hilt.internal.UnsafeCasts;

import host.TraceSection;

/**
 * Context-available callback. Kind 0 injects MainActivity, and any other kind consumes the
 * restored "androidx:appcompat" state.
 */
public final class MainActivityInjector implements Task {
   public final int kind;
   public final BaseHiltActivity activity;

   public MainActivityInjector(BaseHiltActivity baseActivity, int kind) {
      this.kind = kind;
      this.activity = baseActivity;
   }

   @Override
   public final void execute() {
      switch (this.kind){
      case 0: {
         // Injects the activity once its context is available.
         MainActivity baseActivity = (MainActivity)this.activity;
         // The flag stops a repeated callback from injecting twice.
         if (!baseActivity.injected) {
            baseActivity.injected = true;
            ((MainActivity_GeneratedInjector)baseActivity.generatedComponent())
               .injectMainActivity((MainActivity)UnsafeCasts.<BaseHiltActivity>unsafeCast(baseActivity));
         }
         break;
      }
      default: {
         BaseHiltActivity baseActivity = this.activity;
         TraceSection traceSection = baseActivity.createTraceSection();
         traceSection.begin();
         // This key must match the one registered in the BaseHiltActivity constructor.
         baseActivity.savedStateRegistryController
            .savedStateRegistry
            .consumeRestoredStateForKey("androidx:appcompat");

         traceSection.end();
         break;
      }
      }
   }
}
