/*
 * Decodes one buffer of PCM samples with a non-streaming recognizer inside a coroutine. create
 * copies the recognizer, samples and rate into a fresh job bound to a scope, and invoke runs that
 * job's invokeSuspend. The body finishes without suspending and returns its text or failure
 * wrapped in P2.k_2.
 */
package app.asr;

import com.k2fsa.sherpa.onnx.OfflineRecognizer;
import com.k2fsa.sherpa.onnx.OfflineStream;

/**
 * Offline counterpart of OnlineRecognizeJob: a single decode call, with no input-finished mark and
 * no ready loop. A null recognizer gives empty text, and any Throwable goes to kotlin.ResultKt.createFailure.
 */
public final class OfflineRecognizeJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final OfflineRecognizer recognizer;
    public Object scope;
    public final short[] samples;
    public final int sampleRate;

    public OfflineRecognizeJob(OfflineRecognizer recognizer, short[] samples, int sampleRate, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.recognizer = recognizer;
        this.samples = samples;
        this.sampleRate = sampleRate;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        OfflineRecognizeJob job = new OfflineRecognizeJob(this.recognizer, this.samples, this.sampleRate, completion);
        job.scope = value;
        return job;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((OfflineRecognizeJob) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.scope;
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the job was started with a failed result.
        kotlin.ResultKt.throwOnFailure(outcome);
        OfflineRecognizer recognizer = this.recognizer;
        if (recognizer == null) {
            return new P2.k_2("");
        }
        short[] samples = this.samples;
        int sampleRate = this.sampleRate;
        Object text;
        try {
            OfflineStream stream = recognizer.createStream();
            // The inner try releases the stream whether decoding succeeds or throws; if
            // createStream itself throws, there is no stream to release and only the catch runs.
            try {
                stream.acceptWaveform(C.h_2.e(samples), sampleRate);
                recognizer.decode(stream);
                // Leading and trailing whitespace is trimmed from the recognized text.
                text = kotlin.text.StringsKt.trim((CharSequence) recognizer.getResult(stream).getText()).toString();
            } finally {
                stream.release();
            }
        } catch (Throwable e) {
            // The failure object takes the place of the text, so the returned P2.k_2 holds either
            // a String or a failure.
            text = kotlin.ResultKt.createFailure(e);
        }

        return new P2.k_2(text);
    }
}
