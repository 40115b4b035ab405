/*
 * Contract for a speech engine: model and voice checks, readiness, start and stop, a state flow of
 * output, and feeding 16-bit sample chunks at a given rate.
 */
package app.memo.speech;

public interface SpeechEngine {
    kotlinx.coroutines.flow.StateFlow           getOutput();

    boolean         hasModel(String _name);

    boolean         hasVoice(String _voice);

    boolean         isReady();

    Object          processChunk(short[] _chunk, int _sampleRate, kotlin.coroutines.jvm.internal.ContinuationImpl _cont);

    kotlinx.coroutines.flow.Flow          transform(kotlinx.coroutines.flow.Flow _flow);

    void            start();

    void            stop();
}
