package app.ui;

import app.units.Unit;

import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.platform.ComposeView;

import app.coroutine.internal.SuspendLambda;
import app.coroutines.CoroutineSingletons;
import app.functions.ComposableFunction2;
import app.util.CoroutineUtils;
import app.concurrent.CoroutineScope;
import app.coroutine.Continuation;

public final class ComposeViewInvalidator extends SuspendLambda implements ComposableFunction2 {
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
      CoroutineUtils.throwOnFailure($result);
      // Applies pending snapshot state writes before invalidating, so the redraw the view then
      // schedules reads the latest state. Runs once to completion and never suspends; the result
      // is always Unit.
      Snapshot.Companion.sendApplyNotifications();
      this.view.invalidate();
      return Unit.INSTANCE;
   }
}
