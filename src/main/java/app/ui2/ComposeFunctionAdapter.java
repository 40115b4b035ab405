/*
 * Adapter invoked with a composer that recomposes the live camera preview using the stored
 * modifier, content and saved changed flags.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 0 shows the live camera preview.
 */
public final class ComposeFunctionAdapter implements Function2 {
   public final Function1 content;
   public final int kind;
   public final Modifier modifier;
   public final int sslFlag;

   public ComposeFunctionAdapter(Function1 content, Modifier modifier, int changed) {
      // This constructor always sets kind to 0, so invoke takes the preview branch. Any other kind
      // would return Unit without composing anything.
      this.kind = 0;
      this.content = content;
      this.modifier = modifier;
      this.sslFlag = changed;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2) {
      int kind = this.kind;
      Composer composer = (Composer)arg1;
      Integer changed = (Integer)arg2;
      switch(kind) {
      case 0:
         // The saved flags are ORed with 1 and passed through updateChangedFlags before the
         // preview is composed again.
         int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.sslFlag | 1);
         DraviRenComposables.liveCameraPreview(this.modifier, this.content, composer, updatedFlags);
         return Unit.INSTANCE;
      default:
         return Unit.INSTANCE;
      }
   }
}
