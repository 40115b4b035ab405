/*
 * Resumption state for DialogueViewModel.processManualMode. invokeSuspend records the delivered
 * result, sets the sign bit of label, and re-enters processManualMode with null for both leading
 * arguments and this object as the continuation.
 */
package app.dialogue;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.quavador.feature.dialogue.DialogueViewModel;

public final class ManualModeContinuation extends ContinuationImpl {
  public Object L$2;
  public Object L$3;
  public Object L$4;
  public Object result;
  public int label;
  public Object L$0;
  public Object L$1;
  public final DialogueViewModel this$0;

  public ManualModeContinuation(DialogueViewModel $receiver, Continuation $completion) {
    super($completion);
    this.this$0 = $receiver;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    this.label |= Integer.MIN_VALUE;
    return this.this$0.processManualMode(null, null, this);
  }
}
