package app.asr;

import com.k2fsa.sherpa.onnx.OfflineRecognizer;
import com.k2fsa.sherpa.onnx.OfflineStream;

/**
 * Offline counterpart of OnlineRecognizeJob: a single decode call, with no input-finished mark and
 * no ready loop. A null recognizer gives empty text, and any Throwable goes to f3.a_2.g.
 */
public final class OfflineRecognizeJob extends V2.m_2 implements d3.d_2 {
    public final OfflineRecognizer recognizer;
    public Object scope;
    public final short[] samples;
    public final int sampleRate;

    public OfflineRecognizeJob(OfflineRecognizer recognizer, short[] samples, int sampleRate, T2.c_2 completion) {
        super(2, completion);
        this.recognizer = recognizer;
        this.samples = samples;
        this.sampleRate = sampleRate;
    }

    @Override
    public final T2.c_2 create(Object value, T2.c_2 completion) {
        OfflineRecognizeJob job = new OfflineRecognizeJob(this.recognizer, this.samples, this.sampleRate, completion);
        job.scope = value;
        return job;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh job bound to the scope and starts it immediately with unit as the
        // outcome.
        return ((OfflineRecognizeJob) this.create((n3.z_2) scope, (T2.c_2) completion)).invokeSuspend(P2.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        n3.z_2 scope = (n3.z_2) this.scope;
        U2.a_2 suspended = U2.a_2.COROUTINE_SUSPENDED;
        f3.a_2.F(outcome);
        OfflineRecognizer recognizer = this.recognizer;
        if (recognizer == null) {
            return new P2.k_2("");
        }
        short[] samples = this.samples;
        int sampleRate = this.sampleRate;
        Object text;
        try {
            OfflineStream stream = recognizer.createStream();
            try {
                stream.acceptWaveform(C.h_2.e(samples), sampleRate);
                recognizer.decode(stream);
                text = l3.m_2.l0(recognizer.getResult(stream).getText()).toString();
            } finally {
                // Placed in finally so the stream is freed even when decode throws.
                stream.release();
            }
        } catch (Throwable e) {
            text = f3.a_2.g(e);
        }

        return new P2.k_2(text);
    }
}
