package app.memo.speech;

import com.k2fsa.sherpa.onnx.GeneratedAudio;

import java.io.File;
import java.util.List;
import java.util.concurrent.CancellationException;

/**
 * Loads the named model and speaks the text one sentence at a time, stopping early once the
 * service is stopped.
 */
public final class AudioGenerationJob extends V2.m_2 implements d3.d_2 {
    public final String modelName;
    public final TtsAlignment callback;
    public final TtsEngine service;
    public final String text;

    public AudioGenerationJob(TtsEngine _service, String _modelName, String _text, TtsAlignment _callback, T2.c_2 completion) {
        super(2, completion);

        service = _service;
        modelName = _modelName;
        text = _text;
        callback = _callback;
    }

    @Override
    public final T2.c_2 create(Object value, T2.c_2 completion) {
        return new AudioGenerationJob(service, modelName, text, callback, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Works on a fresh copy, so each invocation starts from clean state.
        return ((AudioGenerationJob) create((n3.z_2) p1, (T2.c_2) p2)).invokeSuspend(P2.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        U2.a_2 coroutineSingletons = U2.a_2.COROUTINE_SUSPENDED;
        f3.a_2.F(result);

        try {
            LoadedModel model = TtsEngine.loadModel(service, modelName);
            File modelDir = service.modelDir(l3.m_2.i0(modelName, '-'));
            // speaker 6 when the model directory holds a tts.json, otherwise speaker 0
            int speakerId = new File(modelDir, "tts.json").exists() ? 6 : 0;
            for (String sentence : (List<String>) TtsEngine.splitSentences(service, text, modelName)) {
                // Checked before each sentence, so a stop takes effect between sentences rather
                // than mid-sentence.
                if (service.stopped) break;
                GeneratedAudio audio = model.tts.generate(sentence, speakerId, 1.0F);
                // Checked again after generating, since a stop may come during generation; empty
                // audio is never played.
                if (!service.stopped && audio.getSamples().length != 0) {
                    TtsEngine.playAudio(service, audio.getSamples(), audio.getSampleRate(), callback);
                }
            }
            result = P2.p_2.a;
        } catch (Exception e) {
            // Cancellation is rethrown so it reaches the caller; any other failure is captured as
            // the result instead of thrown.
            if (e instanceof CancellationException) throw e;
            result = f3.a_2.g(e);
        }
        // Success and failure both come back wrapped in the same way.
        return new P2.k_2(result);
    }
}
