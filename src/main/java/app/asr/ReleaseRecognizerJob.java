package app.asr;

import com.k2fsa.sherpa.onnx.OnlineRecognizer;

public final class ReleaseRecognizerJob extends V2.m_2 implements d3.d_2 {
    public final BundledAsrEngine owner;

    public ReleaseRecognizerJob(BundledAsrEngine owner, T2.c_2 completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final T2.c_2 create(Object value, T2.c_2 completion) {
        return new ReleaseRecognizerJob(this.owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ReleaseRecognizerJob job = (ReleaseRecognizerJob) this.create((n3.z_2) scope, (T2.c_2) completion);
        P2.p_2 unit = P2.p_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        U2.a_2 suspended = U2.a_2.COROUTINE_SUSPENDED;
        f3.a_2.F(outcome);
        BundledAsrEngine engine = this.owner;
        OnlineRecognizer recognizer = engine.recognizer;
        if (recognizer != null) {
            try {
                recognizer.release();
            } catch (Throwable e) {
                // A failed release is swallowed, and the field is still cleared below.
                f3.a_2.g(e);
            }

            // Cleared so that later jobs reading owner.recognizer see null and return empty text.
            engine.recognizer = null;
        }

        // The ready flag and readyState are reset even when no recognizer was set, and before
        // initialize runs.
        engine.ready = false;
        q3.e0 readyState = engine.readyState;
        Boolean notReady = Boolean.FALSE;
        readyState.k(null, notReady);
        BundledAsrEngine.initialize(this.owner);
        return P2.p_2.a;
    }
}
