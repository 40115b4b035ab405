/*
 * Holds three shared composable lambdas, created once when the class initializes. Each wraps a
 * ComposableSingletonLambda chosen by index and is registered under its own fixed key.
 */
package app.floatingball.overlay;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.translate.ui.ComposableSingletonLambda;

public abstract class ComposableLambdas {
    /**
     * The false argument is the tracked flag, and it is off for all three lambdas.
     */
    public static final ComposableLambda reverseIcon = ComposableLambdaKt.composableLambdaInstance(
            -1192226657, false,
            new ComposableSingletonLambda(19)
    );

    public static final ComposableLambda translateIcon = ComposableLambdaKt.composableLambdaInstance(
            1037660576, false,
            new ComposableSingletonLambda(20)
    );

    public static final ComposableLambda closeIcon = ComposableLambdaKt.composableLambdaInstance(
            -1283187635, false,
            new ComposableSingletonLambda(21)
    );
}
