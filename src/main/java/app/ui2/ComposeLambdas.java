/*
 * Holds eight composable lambdas created once when the class is initialised. Each wraps a numbered
 * lambda object from another package under a fixed integer key, with tracking turned off.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.settings.ComposableSingletonsLambda;
import app.translate.ui.ComposableSingletonLambda;

public abstract class ComposeLambdas {
   /**
    * The integer key identifies the lambda's group to the Compose runtime, so each key must stay
    * distinct and unchanged. The first seven wrap ComposableSingletonLambda with arguments 12 to
    * 18, and the last wraps ComposableSingletonsLambda with 27.
    */
   public static final ComposableLambda composableLambda1 = ComposableLambdaKt.composableLambdaInstance(-601113735, false, new ComposableSingletonLambda(12));
   public static final ComposableLambda composableLambda2 = ComposableLambdaKt.composableLambdaInstance(-1177010034, false, new ComposableSingletonLambda(13));
   public static final ComposableLambda composableLambda3 = ComposableLambdaKt.composableLambdaInstance(-1712293883, false, new ComposableSingletonLambda(14));
   public static final ComposableLambda composableLambda4 = ComposableLambdaKt.composableLambdaInstance(-1676374624, false, new ComposableSingletonLambda(15));
   public static final ComposableLambda composableLambda5 = ComposableLambdaKt.composableLambdaInstance(-1814848619, false, new ComposableSingletonLambda(16));
   public static final ComposableLambda composableLambda6 = ComposableLambdaKt.composableLambdaInstance(-539240720, false, new ComposableSingletonLambda(17));
   public static final ComposableLambda composableLambda7 = ComposableLambdaKt.composableLambdaInstance(-1585252728, false, new ComposableSingletonLambda(18));
   public static final ComposableLambda composableLambda8 = ComposableLambdaKt.composableLambdaInstance(-1174376729, false, new ComposableSingletonsLambda(27));
}
