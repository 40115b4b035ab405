/*
 * Saves the local state of TtsStreamer.speakChunks across suspension points for an MtEngineImpl
 * owner; the many fields hold that function's variables between resumptions.
 */
package app.memo.speech;

import app.llm.MtEngineImpl;

import java.util.Iterator;

public final class ProcessingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public StringBuilder buffer;
    public StringBuilder textBuffer;
    public Object result;
    public int index;
    public int length;
    public int count;
    public int offset;
    public int state;
    public Object value;
    public Object output;
    public Object input;
    public Object argument;
    public String name;
    public String path;
    public Object current;
    public TtsStreamer machine;
    public Iterator iterator;
    public Iterator items;

    public final MtEngineImpl owner;

    public ProcessingContinuation(MtEngineImpl _owner, kotlin.coroutines.jvm.internal.ContinuationImpl _cont) {
        super(_cont);
        owner = _owner;
    }

    @Override
    public final Object invokeSuspend(Object _result) {
        value = _result;
        // mark the call as a resumption of this continuation
        state |= Integer.MIN_VALUE;
        // Re-enters speakChunks with only this continuation carrying state, since the other
        // arguments are null; its return value, including any suspension marker, is passed back
        // unchanged.
        return TtsStreamer.speakChunks(owner, null, null, null, this);
    }
}
