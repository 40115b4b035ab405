/*
 * Holds five composable lambdas built once, when the class initialises, and shared by every use.
 * Each wraps a ComposableLambda2 picked by its own integer, 16 to 20.
 */
package app.captioning.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.lambdas.ComposableLambda2;

public abstract class ComposableSingletons {
    /**
     * The first argument is a fixed composition key. The false argument is the tracked flag, so
     * these instances are built without tracking.
     */
    public static final ComposableLambda captionListLambda = ComposableLambdaKt.composableLambdaInstance(1295262583, false,
            new ComposableLambda2(16));
    public static final ComposableLambda captionItemLambda = ComposableLambdaKt.composableLambdaInstance(2046607736, false,
            new ComposableLambda2(17));
    public static final ComposableLambda captionToggleLambda = ComposableLambdaKt.composableLambdaInstance(-1827253939, false,
            new ComposableLambda2(18));
    public static final ComposableLambda captionSettingsLambda = ComposableLambdaKt.composableLambdaInstance(1136672530, false,
            new ComposableLambda2(19));
    public static final ComposableLambda captionFooterLambda = ComposableLambdaKt.composableLambdaInstance(-1929954599, false,
            new ComposableLambda2(20));
}
