/*
 * Continuation frame for the engine's processImage call, with a text recognizer slot, the last
 * resume result and a label. On resumption it calls processImage again with null arguments and
 * itself as the continuation.
 */
package app.ui2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Result;
import com.google.mlkit.vision.text.TextRecognizer;

public final class TextRecognitionContinuation extends ContinuationImpl {
   public int label;
   public TextRecognizer L$0;
   public Object result;
   public final MlKitOcrEngine this$0;

   public TextRecognitionContinuation(MlKitOcrEngine engine, ContinuationImpl completion) {
      super(completion);
      this.this$0 = engine;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Flags the resumed call so the engine continues its state machine from this frame
      this.label |= Integer.MIN_VALUE;
      Object it = this.this$0.processImage(null, null, this);
      // The suspension marker is returned unchanged so the caller suspends too. A completed value
      // is boxed in a Result.
      return it == CoroutineSingletons.COROUTINE_SUSPENDED ? it : new Result(it);
   }
}
