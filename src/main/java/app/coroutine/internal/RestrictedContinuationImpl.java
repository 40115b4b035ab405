package app.coroutine.internal;

import app.coroutine.context.Continuation;
import app.coroutine.context.CoroutineContext;
import app.coroutine.context.EmptyContext;

public abstract class RestrictedContinuationImpl extends ActivationStatus {
   public RestrictedContinuationImpl(Continuation completion) {
      super(completion);
      // A null completion is accepted. Any other completion must have the empty context, because
      // getContext always reports it.
      if (completion != null && completion.getContext() != EmptyContext.INSTANCE) {
         throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
      }
   }

   @Override
   public CoroutineContext getContext() {
      return EmptyContext.INSTANCE;
   }
}
