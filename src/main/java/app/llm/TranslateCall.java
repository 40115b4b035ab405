/*
 * Coroutine body that translates text with the owner's Engine and returns the outcome wrapped in a
 * P2.k_2. create copies the captured owner, text and languages into a fresh instance bound to the
 * given scope, and invoke runs that copy at once. The body never suspends. A blank text yields an
 * empty string. Otherwise the first 3000 characters are translated between the owner's mapped
 * language codes. A thrown exception becomes a Result failure value rather than propagating.
 */
package app.llm;

import io.score.Engine;

public final class TranslateCall extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final String targetLanguage;
   public final String sourceLanguage;
   public final MtEngineImpl owner;
   public final String text;
   /**
    * Set by create from the launch value, and read by invokeSuspend as the coroutine scope.
    */
   public Object scope;

   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      MtEngineImpl owner = this.owner;
      String text = this.text;
      String source = this.sourceLanguage;
      String target = this.targetLanguage;
      TranslateCall call = new TranslateCall(completion, owner, text, source, target);
      call.scope = value;
      return call;
   }

   public Object invoke(Object scope, Object completion) {
      return ((TranslateCall)this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object $result) {
      kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope)this.scope;
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows any failure delivered with this resume before doing work.
      kotlin.ResultKt.throwOnFailure($result);
      Engine engine = this.owner.engine;
      // Without a loaded engine the call returns an IllegalStateException wrapped through
      // kotlin.ResultKt.createFailure, not thrown.
      if (engine == null) {
         $result = kotlin.ResultKt.createFailure(new IllegalStateException("MT model not loaded"));
         return new P2.k_2($result);
      } else if (kotlin.text.StringsKt.isBlank(this.text)) {
         return new P2.k_2("");
      } else {
         String input = this.text;
         MtEngineImpl owner = this.owner;
         String source = this.sourceLanguage;
         String target = this.targetLanguage;

         Object translated;
         try {
            // Longer input is cut without notice: a 3500-character text sends only characters 0 to
            // 2999.
            input = kotlin.text.StringsKt.take(input, 3000);
            // Both language codes are resolved inside the try, so a failure while mapping them
            // becomes a failure value, the same as an engine error.
            String sourceCode = MtEngineImpl.languageCode(owner, source);
            String targetCode = MtEngineImpl.languageCode(owner, target);
            translated = engine.translate(input, sourceCode, targetCode);
         } catch (Throwable e) {
            translated = kotlin.ResultKt.createFailure(e);
         }

         return new P2.k_2(translated);
      }
   }

   public TranslateCall(kotlin.coroutines.Continuation completion, MtEngineImpl owner, String text, String sourceLanguage, String targetLanguage) {
      super(2, completion);
      this.owner = owner;
      this.text = text;
      this.sourceLanguage = sourceLanguage;
      this.targetLanguage = targetLanguage;
   }
}
