package app.coroutines;

import app.coroutine.context.Continuation;
import app.coroutine.internal.RestrictedContinuationImpl;
import app.coroutine.util.CoroutineUtils;

public final class RestrictedSuspendLambda extends RestrictedContinuationImpl {
   public RestrictedSuspendLambda(Continuation $completion) {
      super($completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed result is rethrown here; any other result is returned unchanged.
      CoroutineUtils.throwOnFailure(result);
      return result;
   }
}
