package app.llm;

import io.score.Engine;

/**
 * Suspend lambda for one translation. Every outcome, including errors, is returned inside P2.k_2
 * rather than thrown.
 */
public final class TranslateCall extends V2.m_2 implements d3.d_2 {
   public final String targetLanguage;
   public final String sourceLanguage;
   public final MtEngineImpl owner;
   public final String text;
   public Object scope;

   public final T2.c_2 create(Object value, T2.c_2 completion) {
      MtEngineImpl owner = this.owner;
      String text = this.text;
      String source = this.sourceLanguage;
      String target = this.targetLanguage;
      // Each create builds a fresh instance with the same captured arguments, so every invocation
      // holds its own scope.
      TranslateCall call = new TranslateCall(completion, owner, text, source, target);
      call.scope = value;
      return call;
   }

   public Object invoke(Object scope, Object completion) {
      return ((TranslateCall)this.create((n3.z_2)scope, (T2.c_2)completion)).invokeSuspend(P2.p_2.a);
   }

   public final Object invokeSuspend(Object $result) {
      n3.z_2 scope = (n3.z_2)this.scope;
      U2.a_2 suspended = U2.a_2.COROUTINE_SUSPENDED;
      f3.a_2.F($result);
      Engine engine = this.owner.engine;
      // Without a loaded engine the call returns an IllegalStateException wrapped through
      // f3.a_2.g, not thrown.
      if (engine == null) {
         $result = f3.a_2.g(new IllegalStateException("MT model not loaded"));
         return new P2.k_2($result);
      } else if (l3.m_2.W(this.text)) {
         // Returns an empty string without calling the engine.
         return new P2.k_2("");
      } else {
         String input = this.text;
         MtEngineImpl owner = this.owner;
         String source = this.sourceLanguage;
         String target = this.targetLanguage;

         Object translated;
         // Any throwable from the language lookups or the engine becomes the returned value.
         try {
            input = l3.m_2.j0(3000, input);
            String sourceCode = MtEngineImpl.languageCode(owner, source);
            String targetCode = MtEngineImpl.languageCode(owner, target);
            translated = engine.translate(input, sourceCode, targetCode);
         } catch (Throwable e) {
            translated = f3.a_2.g(e);
         }

         return new P2.k_2(translated);
      }
   }

   public TranslateCall(T2.c_2 completion, MtEngineImpl owner, String text, String sourceLanguage, String targetLanguage) {
      super(2, completion);
      this.owner = owner;
      this.text = text;
      this.sourceLanguage = sourceLanguage;
      this.targetLanguage = targetLanguage;
   }
}
