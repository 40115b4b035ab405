package app.memo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Restart lambda for SpeakerSegmentCard. The shared fields hold values of other kinds than their
 * names say.
 */
public final class CompositionInvoker implements Function2 {
    public final int variant;
    public final Object modifier;
    public final String dateShort;
    public final boolean selected;
    public final boolean isPlaying;
    public final boolean isRetranscribing;
    public final Function0 onPlay;
    public final Object availableSpeakerIds;
    public final Object speakerDisplayNames;
    public final int changed;

    /**
     * Variant 0, for SpeakerSegmentCard. Here modifier holds the segment, and availableSpeakerIds
     * and speakerDisplayNames hold the second and third callbacks.
     */
    public CompositionInvoker(SpeakerSegment speakerSegment, String str, boolean z, boolean z2, boolean z3, Function0 function0, Function0 function02, Function0 function03, int i) {
        this.variant = 0;
        this.modifier = speakerSegment;
        this.dateShort = str;
        this.selected = z;
        this.isPlaying = z2;
        this.isRetranscribing = z3;
        this.onPlay = function0;
        this.availableSpeakerIds = function02;
        this.speakerDisplayNames = function03;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            default:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Sets the lowest bit, the Compose force bit, before updateChangedFlags adjusts
                // the mask for this restart.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MemoScreenKt.SpeakerSegmentCard((SpeakerSegment) this.modifier, this.dateShort, this.selected, this.isPlaying, this.isRetranscribing, this.onPlay, (Function0) this.availableSpeakerIds, (Function0) this.speakerDisplayNames, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
