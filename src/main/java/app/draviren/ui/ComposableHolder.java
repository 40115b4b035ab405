/*
 * Holds two composable lambda singletons, built once when the class initializes. Each wraps a
 * fixed body object under its own key, with tracking turned off.
 */
package app.draviren.ui;

import app.compose.lambdas.ComposableLambda2;
import app.compose.lambdas.ComposableLambdaHolder;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableHolder {
  public static final ComposableLambda itemLambda =
      ComposableLambdaKt.composableLambdaInstance(148206776, false, new ComposableLambda2(21));

  public static final ComposableLambda headerLambda =
      ComposableLambdaKt.composableLambdaInstance(-1743517091, false, new ComposableLambdaHolder(4));
}
