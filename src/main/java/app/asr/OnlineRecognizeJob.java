package app.asr;

import com.k2fsa.sherpa.onnx.OnlineRecognizer;
import com.k2fsa.sherpa.onnx.OnlineStream;

/**
 * Decodes one whole buffer with a streaming recognizer. A null recognizer gives empty text, and
 * any Throwable goes to f3.a_2.g instead of propagating.
 */
public final class OnlineRecognizeJob extends V2.m_2 implements d3.d_2 {
    public final OnlineRecognizer recognizer;
    public Object scope;
    public final short[] samples;
    public final int sampleRate;

    public OnlineRecognizeJob(OnlineRecognizer recognizer, short[] samples, int sampleRate, T2.c_2 completion) {
        super(2, completion);
        this.recognizer = recognizer;
        this.samples = samples;
        this.sampleRate = sampleRate;
    }

    @Override
    public final T2.c_2 create(Object value, T2.c_2 completion) {
        OnlineRecognizeJob job = new OnlineRecognizeJob(this.recognizer, this.samples, this.sampleRate, completion);
        job.scope = value;
        return job;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((OnlineRecognizeJob) this.create((n3.z_2) scope, (T2.c_2) completion)).invokeSuspend(P2.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        n3.z_2 scope = (n3.z_2) this.scope;
        U2.a_2 suspended = U2.a_2.COROUTINE_SUSPENDED;
        f3.a_2.F(outcome);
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
                // Marks the end of audio so the final frames become decodable in the loop below.
                stream.inputFinished();

                // Decodes until isReady is false, so all buffered frames are consumed.
                while (recognizer.isReady(stream)) {
                    recognizer.decode(stream);
                }

                text = l3.m_2.l0(recognizer.getResult(stream).getText()).toString();
            } finally {
                // Placed in finally so the stream is released even when decoding throws.
                stream.release();
            }
        } catch (Throwable e) {
            text = f3.a_2.g(e);
        }

        return new P2.k_2(text);
    }
}
