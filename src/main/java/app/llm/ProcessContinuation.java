/*
 * Holds the resumption state for a suspended LlmManager.generate call. invokeSuspend saves the
 * resumed value and re-enters generate with this continuation, whose labelState selects where to
 * continue. If the result is not the suspension marker, it is wrapped in a new P2.k_2.
 */
package app.llm;

public final class ProcessContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int labelState;
   public final LlmManager processor;
   public Object cachedArg;
   public Object cachedArg2;

   public ProcessContinuation(LlmManager processor, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.processor = processor;
   }

   public final Object invokeSuspend(Object value) {
      this.result = value;
      // Sign bit marks this call as a resumption of the suspended generate call
      this.labelState |= Integer.MIN_VALUE;
      value = this.processor.generate(null, null, 0, this);
      if (value == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
         return value;
      } else {
         return new P2.k_2(value);
      }
   }
}
