/*
 * Continuation that keeps the suspended state of SpeechTranscriptCollector.processTranscriptEvent:
 * on resume, invokeSuspend stores the incoming result and calls that method again with this
 * object.
 */
package app.captions;

import app.memo.speech.SpeechTranscriptCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
   public Object extra;
   public int label;
   public final SpeechTranscriptCollector owner;
   public Object result;
   public Object value;
   
   public Object firstState;
       public Object secondState;

    public Object thirdState;

    public Object fourthState;

   public SuspendContinuation(SpeechTranscriptCollector owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
public Object invokeSuspend(Object p0) {
  this.result = p0;
  // Sets the sign bit of label (-2147483648 is Integer.MIN_VALUE) before re-entering
  // processTranscriptEvent with a null first argument.
  this.label |= -2147483648;
  return this.owner.processTranscriptEvent(null, this);
}
}
