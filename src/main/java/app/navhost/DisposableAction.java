/*
 * Dispose handler whose cleanup depends on kind: 0 removes a BackStackEntryObserver from an
 * entry's T field, any other value passes each entry in the list held by a State to the
 * navigator's b().b.
 */
package app.navhost;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.State;
import androidx.navigation.g_2;

import java.util.Iterator;
import java.util.List;

public final class DisposableAction implements DisposableEffectResult {
   public final int kind;
   public final Object target;
   public final Object listener;

   public DisposableAction(int kind, Object target, Object listener) {
      this.kind = kind;
      this.target = target;
      this.listener = listener;
   }

   @Override
   public final void dispose() {
      // target and listener are cast inside each branch, so their types must match kind or dispose
      // throws ClassCastException.
      switch (this.kind) {
         case 0:
            ((g_2)this.target).T.b((BackStackEntryObserver)this.listener);
            break;
         default:
         	 Iterator entries = ((List)((State)this.target).getValue()).iterator();
            while (entries.hasNext()) {
               ((ComposableNavigator)this.listener).b().b((g_2)entries.next());
            }
            break;
      }
   }
}
