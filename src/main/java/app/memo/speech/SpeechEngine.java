package app.memo.speech;

public interface SpeechEngine {
    q3.e0           getOutput();

    boolean         hasModel(String _name);

    boolean         hasVoice(String _voice);

    boolean         isReady();

    /**
     * The result is an Object and the continuation comes last, so the call may suspend instead of
     * returning.
     */
    Object          processChunk(short[] _chunk, int _sampleRate, V2.d_2 _cont);

    q3.h_2          transform(q3.h_2 _flow);

    void            start();

    void            stop();
}
