/*
 * Suspend block that reads the current UI state and sets the captured flag to true once any
 * detected blocks are present. It never sets the flag back to false.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import java.util.Collection;

public final class NonEmptyStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MutableState $hasCaptured$delegate;
   public final State $uiState$delegate;

   public NonEmptyStateUpdater(State uiState, MutableState hasCaptured, Continuation completion) {
      super(2, completion);
      this.$uiState$delegate = uiState;
      this.$hasCaptured$delegate = hasCaptured;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new NonEmptyStateUpdater(this.$uiState$delegate, this.$hasCaptured$delegate, completion);
   }

   @Override
   public final Object invoke(Object var1, Object var2) {
      // Creates a new instance bound to the completion and runs its body once. The body never
      // suspends, so Unit is returned straight away.
      NonEmptyStateUpdater updater = (NonEmptyStateUpdater)this.create(var1, (Continuation)var2);
      Unit unit = Unit.INSTANCE;
      updater.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      ResultKt.throwOnFailure($result);
      // An empty detected-block collection leaves the flag untouched, so an earlier true stays
      // true. A non-empty collection writes TRUE even if the flag is already set.
      if (!((Collection)((DraviRenUiState)this.$uiState$delegate.getValue()).getDetectedBlocks()).isEmpty()) {
         this.$hasCaptured$delegate.setValue(Boolean.TRUE);
      }

      return Unit.INSTANCE;
   }
}
