/*
 * Holds the resumption state for a suspended MtEngineImpl.resolve call. invokeSuspend saves the
 * resumed value and re-enters resolve with this continuation, whose labelState selects where to
 * continue. If the result is not the suspension marker, it is wrapped in a new P2.k_2.
 */
package app.llm;

public final class ResolveContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object input;
   public int labelState;
   public final MtEngineImpl engine;
   public Object resolvedA;
   public Object tempX;
   public Object resolvedB;
   public Object tempY;

   public ResolveContinuation(MtEngineImpl engine, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.engine = engine;
   }

   public final Object invokeSuspend(Object value) {
      this.input = value;
      // Sign bit marks this call as a resumption of the suspended resolve call
      this.labelState |= Integer.MIN_VALUE;
      value = this.engine.resolve(null, null, null, null, this);
      if (value == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
         return value;
      } else {
         return new P2.k_2(value);
      }
   }
}
