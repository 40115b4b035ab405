/*
 * Builds three composable lambdas once, at class load, under fixed keys. Two wrap
 * ComposableSingletonLambda variants 24 and 25, and headerContent wraps variant 28 of the separate
 * ComposableSingletonsLambda class.
 */
package previews;

import app.settings.ComposableSingletonsLambda;

import app.translate.ui.ComposableSingletonLambda;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SectionComposables {
   public static final ComposableLambda sectionContent;
   public static final ComposableLambda sectionContentAlt;
   public static final ComposableLambda headerContent;

   static {
      sectionContent = ComposableLambdaKt.composableLambdaInstance(1369989730, false, new ComposableSingletonLambda(24));
      sectionContentAlt = ComposableLambdaKt.composableLambdaInstance(2100441858, false, new ComposableSingletonLambda(25));
      headerContent = ComposableLambdaKt.composableLambdaInstance(1702152371, false, new ComposableSingletonsLambda(28));
   }

   /** The privacy policy top bar reads the title (24) and back icon (25) under these names. */
   public static final ComposableLambda topBarTitle = sectionContent;
   /**
    * These aliases are initialized after the static block because they follow it in source order.
    * Placed earlier, they would copy null.
    */
   public static final ComposableLambda navigationIcon = sectionContentAlt;
}
