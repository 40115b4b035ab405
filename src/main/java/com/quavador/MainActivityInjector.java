/*
 * Listener that BaseHiltActivity registers in its constructor. When the activity's context becomes
 * available, it asks the activity's component to inject MainActivity. The kind field picks the
 * action: only kind 0 does anything, and any other value leaves the switch with no effect.
 */
package com.quavador;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Context-available callback. Kind 0 injects MainActivity.
 */
public final class MainActivityInjector implements OnContextAvailableListener {
   public final int kind;
   public final BaseHiltActivity activity;

   public MainActivityInjector(BaseHiltActivity baseActivity, int kind) {
      this.kind = kind;
      this.activity = baseActivity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      switch (this.kind){
      case 0: {
         // Injects the activity once its context is available.
         MainActivity baseActivity = (MainActivity)this.activity;
         // The flag is set before the call so that a repeated context callback does not inject a
         // second time.
         if (!baseActivity.injected) {
            baseActivity.injected = true;
            ((MainActivity_GeneratedInjector)baseActivity.generatedComponent())
               .injectMainActivity((MainActivity)UnsafeCasts.<BaseHiltActivity>unsafeCast(baseActivity));
         }
         break;
      }
      }
   }
}
