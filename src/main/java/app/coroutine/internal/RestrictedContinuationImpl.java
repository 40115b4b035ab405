/*
 * Base for continuations limited to the empty coroutine context. Construction rejects any
 * completion whose context is not the empty context singleton, and getContext always reports that
 * singleton.
 */
package app.coroutine.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

public abstract class RestrictedContinuationImpl extends BaseContinuationImpl {
   public RestrictedContinuationImpl(Continuation completion) {
      super(completion);
      // A null completion passes the check. The comparison is by identity against the singleton
      // instance, so any other context object fails.
      if (completion != null && completion.getContext() != EmptyCoroutineContext.INSTANCE) {
         throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
      }
   }

   @Override
   public CoroutineContext getContext() {
      return EmptyCoroutineContext.INSTANCE;
   }
}
