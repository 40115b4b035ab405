/*
 * Restricted-context continuation whose completion must use the empty context. On resumption it
 * rethrows a failed result and otherwise returns the incoming value unchanged.
 */
package app.coroutines;

import app.coroutine.internal.RestrictedContinuationImpl;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class RestrictedSuspendLambda extends RestrictedContinuationImpl {
   public RestrictedSuspendLambda(Continuation $completion) {
      super($completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      return result;
   }
}
