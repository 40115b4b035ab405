/*
 * Resumption state for DialogueViewModel.processAutoMode. When the coroutine resumes,
 * invokeSuspend stores the delivered result, sets the sign bit of label, and calls processAutoMode
 * again with this object, so the view model continues from the state kept here.
 */
package app.dialogue;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.quavador.feature.dialogue.DialogueViewModel;

public final class AutoModeContinuation extends ContinuationImpl {
  public Object L$2;
  public Object L$3;
  public Object L$4;
  public Object L$5;
  public Object L$6;
  public Object L$7;
  public Object result;
  public int label;
  public Object L$0;
  public Object L$1;
  public final DialogueViewModel this$0;

  public AutoModeContinuation(DialogueViewModel $receiver, Continuation $completion) {
    super($completion);
    this.this$0 = $receiver;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    this.label |= Integer.MIN_VALUE;
    return this.this$0.processAutoMode(null, this);
  }
}
