/*
 * Holds one shared composable lambda built once at class load, keyed -1092249270, running
 * EngineDescription.INSTANCE.
 */
package app.navhost;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class NavScreenLambdas {
   public static final ComposableLambda content;

   static {
      content = ComposableLambdaKt.composableLambdaInstance(-1092249270, false, EngineDescription.INSTANCE);
   }
}
