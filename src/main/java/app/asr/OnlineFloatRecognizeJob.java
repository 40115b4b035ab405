/*
 * Decodes a whole 16-bit buffer with the owner's streaming recognizer in a coroutine, converting
 * the samples to floats inline. The recognizer is read from the owner when the body runs, not when
 * the job is built, so a recognizer cleared by ReleaseRecognizerJob gives empty text. The stream
 * is fed once, marked finished and decoded until it is no longer ready; its trimmed text is passed
 * through a.a_2.j and wrapped in P2.k_2, with any Throwable turned into a failure.
 */
package app.asr;

import com.k2fsa.sherpa.onnx.OnlineRecognizer;
import com.k2fsa.sherpa.onnx.OnlineStream;

public final class OnlineFloatRecognizeJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SherpaOnnxAsrEngine owner;
    public Object scope;
    public final short[] samples;
    public final int sampleRate;

    public OnlineFloatRecognizeJob(SherpaOnnxAsrEngine owner, short[] samples, int sampleRate, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.samples = samples;
        this.sampleRate = sampleRate;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // Each new job shares the owner, sample array and rate with this one and records the given
        // scope.
        OnlineFloatRecognizeJob job = new OnlineFloatRecognizeJob(this.owner, this.samples, this.sampleRate, completion);
        job.scope = value;
        return job;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((OnlineFloatRecognizeJob) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.scope;
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the job was started with a failed result.
        kotlin.ResultKt.throwOnFailure(outcome);
        OnlineRecognizer recognizer = this.owner.recognizer;
        if (recognizer == null) {
            return new P2.k_2("");
        }
        short[] samples = this.samples;
        int sampleRate = this.sampleRate;
        Object text;
        try {
            OnlineStream stream = recognizer.createStream("");
            try {
                // 16-bit PCM to floats in [-1, 1)
                int length = samples.length;
                float[] floatSamples = new float[length];
                for (int i = 0; i < length; i++) {
                    // For example, -32768 maps to -1.0 and 16384 maps to 0.5.
                    floatSamples[i] = samples[i] / 32768.0F;
                }

                stream.acceptWaveform(floatSamples, sampleRate);
                // Marking the input finished before the loop tells the stream that no more audio
                // follows, so the loop can decode through to the end of the buffer.
                stream.inputFinished();

                while (recognizer.isReady(stream)) {
                    recognizer.decode(stream);
                }

                text = a.a_2.j(kotlin.text.StringsKt.trim((CharSequence) recognizer.getResult(stream).getText()).toString());
            } finally {
                // Placed in finally so the stream is released even when decoding throws; any
                // Throwable then goes to kotlin.ResultKt.createFailure.
                stream.release();
            }
        } catch (Throwable e) {
            text = kotlin.ResultKt.createFailure(e);
        }

        return new P2.k_2(text);
    }
}
