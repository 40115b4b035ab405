/*
 * Runs a one-shot decode of a PCM buffer through a streaming recognizer captured at construction.
 * The stream gets the whole buffer, is marked finished and is decoded while the recognizer reports
 * it ready. The trimmed text, or a failure, comes back wrapped in P2.k_2 without suspending.
 */
package app.asr;

import com.k2fsa.sherpa.onnx.OnlineRecognizer;
import com.k2fsa.sherpa.onnx.OnlineStream;

/**
 * Decodes one whole buffer with a streaming recognizer. A null recognizer gives empty text, and
 * any Throwable goes to kotlin.ResultKt.createFailure instead of propagating.
 */
public final class OnlineRecognizeJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final OnlineRecognizer recognizer;
    public Object scope;
    public final short[] samples;
    public final int sampleRate;

    public OnlineRecognizeJob(OnlineRecognizer recognizer, short[] samples, int sampleRate, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.recognizer = recognizer;
        this.samples = samples;
        this.sampleRate = sampleRate;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // The copy shares the recognizer, sample array and rate, and keeps the scope it was
        // created with.
        OnlineRecognizeJob job = new OnlineRecognizeJob(this.recognizer, this.samples, this.sampleRate, completion);
        job.scope = value;
        return job;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((OnlineRecognizeJob) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.scope;
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the job was started with a failed result.
        kotlin.ResultKt.throwOnFailure(outcome);
        OnlineRecognizer recognizer = this.recognizer;
        if (recognizer == null) {
            return new P2.k_2("");
        }
        short[] samples = this.samples;
        int sampleRate = this.sampleRate;
        Object text;
        try {
            OnlineStream stream = recognizer.createStream("");
            try {
                stream.acceptWaveform(C.h_2.e(samples), sampleRate);
                // Marking input finished first tells the stream that the buffer is all the audio
                // there is, so the ready loop can work through to its end.
                stream.inputFinished();

                while (recognizer.isReady(stream)) {
                    recognizer.decode(stream);
                }

                text = kotlin.text.StringsKt.trim((CharSequence) recognizer.getResult(stream).getText()).toString();
            } finally {
                stream.release();
            }
        } catch (Throwable e) {
            text = kotlin.ResultKt.createFailure(e);
        }

        return new P2.k_2(text);
    }
}
