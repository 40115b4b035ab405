/*
 * Builds two composable lambdas once, at class load, each wrapping a ComposableSingletonLambda
 * variant (22 and 23) under a fixed key.
 */
package previews;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.translate.ui.ComposableSingletonLambda;

public abstract class PreviewComposables {
   public static final ComposableLambda previewContent;
   public static final ComposableLambda previewContentAlt;

   static {
      previewContent = ComposableLambdaKt.composableLambdaInstance(1437723626, false, new ComposableSingletonLambda(22));
      previewContentAlt = ComposableLambdaKt.composableLambdaInstance(758193290, false, new ComposableSingletonLambda(23));
   }

   /** The open-source notices top bar reads the title (22) and back icon (23) under these names. */
   public static final ComposableLambda topBarTitle = previewContent;
   /**
    * These aliases follow the static block in source order, so they copy the filled fields. Moving
    * them above the block would copy null.
    */
   public static final ComposableLambda navigationIcon = previewContentAlt;
}
