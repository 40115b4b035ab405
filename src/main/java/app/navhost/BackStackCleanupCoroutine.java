/*
 * Coroutine body that walks the entries held in entriesState and passes each one found in neither
 * the list read from navController.b().e.x nor the retained list to navController.b().b. It never
 * suspends and returns Unit once the loop ends. create copies the captured state and navigator
 * into a fresh instance, and invoke builds one that way and runs it straight through.
 */
package app.navhost;

import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.navigation.G_2;
import androidx.navigation.g_2;

import java.util.List;
import java.util.Set;

import app.coroutine.internal.SuspendLambda;
import app.coroutines.CoroutineSingletons;
import app.units.Unit;
import app.functions.ComposableFunction2;
import app.util.CoroutineUtils;
import app.concurrent.CoroutineScope;
import app.flow.StateFlowImpl;
import app.coroutine.Continuation;

public final class BackStackCleanupCoroutine extends SuspendLambda implements ComposableFunction2 {
   public final State entriesState;
   public final ComponentImpl navController;
   public final SnapshotStateList retained;

   public BackStackCleanupCoroutine(State entriesState, ComponentImpl navController, SnapshotStateList retained, Continuation completion) {
      super(2, completion);
      this.entriesState = entriesState;
      this.navController = navController;
      this.retained = retained;
   }

   @Override
public final Continuation create(Object value, Continuation completion) {
  final ComponentImpl navController = this.navController;
  final SnapshotStateList retained = this.retained;
  return (Continuation)(new BackStackCleanupCoroutine(this.entriesState, navController, retained, completion));
}

@Override
public final Object invoke(Object p1, Object p2) {
  // The scope argument is only cast; the new instance starts with Unit as its result.
  return ((BackStackCleanupCoroutine)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
}

@Override
public final Object invokeSuspend(Object $result) {
  CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
  CoroutineUtils.throwOnFailure($result);
  // Mark transitions complete for entries that are neither on the back stack nor retained
  for (g_2 entry : (Set<g_2>)this.entriesState.getValue()) {
     G_2 navController = this.navController;
     // Read afresh on every pass of the loop rather than once before it.
     List value = (List)((StateFlowImpl)navController.b().e.x).getValue();
     // An entry in either list is left alone; with entries {A, B, C}, list [A] and retained [B],
     // only C is passed on.
     if (!value.contains(entry) && !this.retained.contains(entry)) {
        navController.b().b(entry);
     }
  }
  return Unit.INSTANCE;
}
}
