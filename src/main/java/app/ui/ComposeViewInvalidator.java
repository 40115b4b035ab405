/*
 * Coroutine body that flushes pending snapshot changes and then asks the ComposeView to redraw. It
 * never suspends; invoke builds a fresh instance through create and runs it straight through.
 */
package app.ui;

import kotlin.Unit;

import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.platform.ComposeView;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

public final class ComposeViewInvalidator extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ComposeView view;

   public ComposeViewInvalidator(ComposeView view, Continuation completion) {
      super(2, completion);
      this.view = view;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new ComposeViewInvalidator(this.view, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((ComposeViewInvalidator)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure($result);
      // Comes first so state changes made outside a snapshot are applied and reported before the
      // view redraws.
      Snapshot.Companion.sendApplyNotifications();
      // invalidate only schedules a draw of the view; it does not by itself recompose anything.
      this.view.invalidate();
      return Unit.INSTANCE;
   }
}
