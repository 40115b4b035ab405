/*
 * No-argument callback that sends a pair to a one-argument function. The pair is the segment's
 * current speaker id first, then the speaker id stored at construction.
 */
package app.memo;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.Pair;

import kotlin.jvm.functions.Function1;

public final class TitledPayloadEmitter implements Function0 {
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
        // getSpeakerId is read when invoked, not when built, so it reflects the segment's value at
        // call time.
        this.onRenameRequest.invoke(new Pair(this.segment.getSpeakerId(), this.speakerId));
        return Unit.INSTANCE;
    }
}
