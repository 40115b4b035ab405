/*
 * Continuation built with an explicit coroutine context. On resumption it rethrows a failed result
 * and otherwise hands the incoming value back unchanged as its own result.
 */
package app.coroutines;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContextSuspendLambda extends ContinuationImpl {
   public ContextSuspendLambda(Continuation $completion, CoroutineContext context) {
      super($completion, context);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      return result;
   }
}
