package app.asr;

import com.k2fsa.sherpa.onnx.OnlineRecognizer;
import com.k2fsa.sherpa.onnx.OnlineStream;

public final class OnlineFloatRecognizeJob extends V2.m_2 implements d3.d_2 {
    public final BundledAsrEngine owner;
    public Object scope;
    public final short[] samples;
    public final int sampleRate;

    public OnlineFloatRecognizeJob(BundledAsrEngine owner, short[] samples, int sampleRate, T2.c_2 completion) {
        super(2, completion);
        this.owner = owner;
        this.samples = samples;
        this.sampleRate = sampleRate;
    }

    @Override
    public final T2.c_2 create(Object value, T2.c_2 completion) {
        OnlineFloatRecognizeJob job = new OnlineFloatRecognizeJob(this.owner, this.samples, this.sampleRate, completion);
        job.scope = value;
        return job;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((OnlineFloatRecognizeJob) this.create((n3.z_2) scope, (T2.c_2) completion)).invokeSuspend(P2.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        n3.z_2 scope = (n3.z_2) this.scope;
        U2.a_2 suspended = U2.a_2.COROUTINE_SUSPENDED;
        f3.a_2.F(outcome);
        // Read from the owner at run time, so a recognizer released before this job runs yields
        // empty text.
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
                    // Dividing by 32768 maps -32768 to -1.0 and 32767 to about 0.99997.
                    floatSamples[i] = samples[i] / 32768.0F;
                }

                stream.acceptWaveform(floatSamples, sampleRate);
                // Marks the end of audio so the final frames become decodable in the loop.
                stream.inputFinished();

                while (recognizer.isReady(stream)) {
                    recognizer.decode(stream);
                }

                text = a.a_2.j(l3.m_2.l0(recognizer.getResult(stream).getText()).toString());
            } finally {
                // Placed in finally so the stream is released even when decoding throws; any
                // Throwable then goes to f3.a_2.g.
                stream.release();
            }
        } catch (Throwable e) {
            text = f3.a_2.g(e);
        }

        return new P2.k_2(text);
    }
}
