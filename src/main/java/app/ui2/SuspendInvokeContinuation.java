/*
 * Continuation frame for the engine's recognize call. On resumption it stores the result and calls
 * recognize again with null arguments and itself, so the engine carries on from this frame.
 */
package app.ui2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Result;

public final class SuspendInvokeContinuation extends ContinuationImpl {
   public Object L$2;
   public Object result;
   public int label;
   public Object L$0;
   public Object L$1;
   public final MlKitOcrEngine this$0;

   public SuspendInvokeContinuation(MlKitOcrEngine engine, ContinuationImpl completion) {
      super(completion);
      this.this$0 = engine;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Flags the resumed call so the engine continues its state machine from this frame
      this.label |= Integer.MIN_VALUE;
      Object it = this.this$0.recognize(null, null, this);
      // The suspension marker is passed up unchanged so the caller also suspends. Any other value
      // is wrapped in a Result.
      return it == CoroutineSingletons.COROUTINE_SUSPENDED ? it : new Result(it);
   }
}
