package app.coroutines;

import app.coroutine.context.Continuation;
import app.coroutine.context.CoroutineContext;
import app.coroutine.internal.ContinuationImpl;
import app.coroutine.util.CoroutineUtils;

public final class ContextSuspendLambda extends ContinuationImpl {
   public ContextSuspendLambda(Continuation $completion, CoroutineContext context) {
      super($completion, context);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failure carried in result is rethrown; otherwise the resumed value is returned as is,
      // with no further steps.
      CoroutineUtils.throwOnFailure(result);
      return result;
   }
}
