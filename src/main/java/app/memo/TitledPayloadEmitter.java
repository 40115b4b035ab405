package app.memo;

import functions.NoArgFunction;
import results.UnitValue;
import results.ValuePair;

import kotlin.jvm.functions.Function1;

/**
 * Click callback that sends a pair to onRenameRequest.
 */
public final class TitledPayloadEmitter implements NoArgFunction {
    public final Function1 onRenameRequest;
    public final SpeakerSegment segment;
    public final String speakerId;

    public TitledPayloadEmitter(Function1 function1, SpeakerSegment speakerSegment, String str) {
        this.onRenameRequest = function1;
        this.segment = speakerSegment;
        this.speakerId = str;
    }

    @Override
    public final Object invoke() {
        // The pair holds the segment's own speaker id first and the captured speakerId second.
        this.onRenameRequest.invoke(new ValuePair(this.segment.speakerId, this.speakerId));
        return UnitValue.VALUE;
    }
}
