/*
 * Runs text-to-speech as a Kotlin suspend lambda that takes a scope and a continuation. It loads
 * the named model through TtsEngine, splits the text into sentences, generates audio for each one
 * and hands non-empty samples to TtsEngine.playAudio with the alignment callback. The service's
 * stopped flag is checked before and after each generation, so a stop ends the loop at the next
 * sentence.
 */
package app.memo.speech;

import com.k2fsa.sherpa.onnx.GeneratedAudio;

import java.io.File;
import java.util.List;
import java.util.concurrent.CancellationException;

public final class AudioGenerationJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String modelName;
    public final TtsAlignment callback;
    public final TtsEngine service;
    public final String text;

    public AudioGenerationJob(TtsEngine _service, String _modelName, String _text, TtsAlignment _callback, kotlin.coroutines.Continuation completion) {
        super(2, completion);

        service = _service;
        modelName = _modelName;
        text = _text;
        callback = _callback;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new AudioGenerationJob(service, modelName, text, callback, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((AudioGenerationJob) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);

        try {
            LoadedModel model = TtsEngine.loadModel(service, modelName);
            // The voice directory is named by the part of modelName before the first '-', or by
            // the whole name if it has none: "en-voice" gives "en" and "piper" gives "piper".
            File modelDir = service.modelDir(kotlin.text.StringsKt.substringBefore(modelName, '-', modelName));
            // speaker 6 when the model directory holds a tts.json, otherwise speaker 0
            int speakerId = new File(modelDir, "tts.json").exists() ? 6 : 0;
            for (String sentence : (List<String>) TtsEngine.splitSentences(service, text, modelName)) {
                if (service.stopped) break;
                // A speed of 1.0 keeps the model's normal speaking rate.
                GeneratedAudio audio = model.tts.generate(sentence, speakerId, 1.0F);
                // Empty output is skipped, and a stop raised during generation drops the audio
                // just made.
                if (!service.stopped && audio.getSamples().length != 0) {
                    TtsEngine.playAudio(service, audio.getSamples(), audio.getSampleRate(), callback);
                }
            }
            result = kotlin.Unit.INSTANCE;
        } catch (Exception e) {
            // Cancellation is rethrown so the coroutine still cancels; any other exception becomes
            // a failed kotlin.Result instead of propagating.
            if (e instanceof CancellationException) throw e;
            result = kotlin.ResultKt.createFailure(e);
        }
        return new kotlin.Result(result);
    }
}
