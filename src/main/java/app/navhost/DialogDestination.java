/*
 * Destination that also implements d_2, pairing its composable content with a DialogProperties
 * object.
 */
package app.navhost;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.window.DialogProperties;
import androidx.navigation.d_2;
import androidx.navigation.v_2;

public final class DialogDestination extends v_2 implements d_2 {
   public final ComposableLambda content;
   /**
    * Each instance builds its own properties object, independent of the constructor arguments.
    */
   public final DialogProperties dialogProperties= new DialogProperties(false, false, null, 7, null);

   public DialogDestination(ComponentImpl navigator, ComposableLambda content) {
      super(navigator);
      this.content = content;
   }
}
