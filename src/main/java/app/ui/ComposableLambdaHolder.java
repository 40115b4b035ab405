/*
 * Nine shared composable lambdas, each built once when the class loads from a ComposableLambda2
 * whose constructor gets 7 through 15 in field order. Each has its own fixed integer key and
 * tracking turned off, so every read of a field returns the same instance.
 */
package app.ui;

import app.compose.lambdas.ComposableLambda2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder {
   public static final ComposableLambda lambda1;
   public static final ComposableLambda lambda2 ;
   public static final ComposableLambda lambda3 ;
   public static final ComposableLambda lambda4 ;
   public static final ComposableLambda lambda5 ;
   public static final ComposableLambda lambda6 ;
   public static final ComposableLambda lambda7 ;
   public static final ComposableLambda lambda8 ;
   public static final ComposableLambda lambda9 ;

   static {
      // lambda1 gets 7 and each later field one more, up to 15 for lambda9; moving a line changes
      // which field holds which ComposableLambda2.
      lambda1 = ComposableLambdaKt.composableLambdaInstance(915537297, false, new ComposableLambda2(7));
      lambda2 = ComposableLambdaKt.composableLambdaInstance(1978915993, false, new ComposableLambda2(8));
      lambda3 = ComposableLambdaKt.composableLambdaInstance(-895261000, false, new ComposableLambda2(9));
      lambda4 = ComposableLambdaKt.composableLambdaInstance(1492119838, false, new ComposableLambda2(10));
      lambda5 = ComposableLambdaKt.composableLambdaInstance(1761213333, false, new ComposableLambda2(11));
      lambda6 = ComposableLambdaKt.composableLambdaInstance(-528178075, false, new ComposableLambda2(12));
      lambda7 = ComposableLambdaKt.composableLambdaInstance(-1084514652, false, new ComposableLambda2(13));
      lambda8 = ComposableLambdaKt.composableLambdaInstance(490657948, false, new ComposableLambda2(14));
      lambda9 = ComposableLambdaKt.composableLambdaInstance(-20354211, false, new ComposableLambda2(15));
   }
}
