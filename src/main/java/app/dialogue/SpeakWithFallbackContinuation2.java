/*
 * A continuation that holds the state of a suspended speakWithFallback call on the dialogue view
 * model and re-enters that method when resumed.
 */
package app.dialogue;

import com.quavador.feature.dialogue.DialogueViewModel;

public final class SpeakWithFallbackContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object result;
    public int label;
    public final DialogueViewModel this$0;

    public SpeakWithFallbackContinuation2(DialogueViewModel dialogueViewModel, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.this$0 = dialogueViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resume value and sets the sign bit of label. That bit is the Kotlin coroutine
        // marker telling speakWithFallback it is resuming with this continuation rather than
        // starting anew.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.speakWithFallback(null, null, null, this);
    }
}
