/*
 * Destination that carries a composable content lambda plus four Function1 fields named onEnter,
 * onExit, onPopEnter and onPopExit, which start null and are set after construction.
 */
package app.navhost;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.navigation.v_2;

import kotlin.jvm.functions.Function1;

public final class ComposeNavDestination extends v_2 {
   public final ComposableLambda content;
   public Function1 onEnter;
   public Function1 onExit;
   public Function1 onPopEnter;
   public Function1 onPopExit;

   public ComposeNavDestination(ComposableNavigator navigator, ComposableLambda content) {
      super(navigator);
      this.content = content;
   }
}
