/*
 * Holds one shared composable lambda built once at class load, keyed 127448943, running
 * ActivationStatus.INSTANCE.
 */
package app.navhost;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class NavContentHolder {
   public static final ComposableLambda content;

   static {
      content = ComposableLambdaKt.composableLambdaInstance(127448943, false, ActivationStatus.INSTANCE);
   }
}
