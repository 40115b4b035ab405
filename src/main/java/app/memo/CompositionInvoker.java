/*
 * Captures the arguments of one of two composable calls and replays that call when invoked with a
 * Composer and an Integer. The field variant is fixed by the constructor used and picks the
 * target: 0 calls MemoScreenKt.SpeakerSegmentCard, 1 calls DatePickerKt.c. Several fields are
 * typed Object and are cast back to whatever that constructor stored, so the meaning of a field
 * depends on variant and the casts in invoke must stay in step with the constructors.
 */
package app.memo;

import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import functions.ComposableFunction2;
import functions.NoArgFunction;
import results.UnitValue;

public final class CompositionInvoker implements ComposableFunction2 {
    /**
     * 0 when built by the SpeakerSegment constructor, 1 when built by the String/Modifier
     * constructor; any other value would take the default branch.
     */
    public final int variant;
    /**
     * Holds a SpeakerSegment when variant is 0 and a Modifier when variant is 1.
     */
    public final Object modifier;
    public final String dateShort;
    public final boolean selected;
    public final boolean isPlaying;
    public final boolean isRetranscribing;
    public final NoArgFunction onPlay;
    /**
     * Holds the second NoArgFunction callback in variant 0 and a String in variant 1.
     */
    public final Object availableSpeakerIds;
    /**
     * Holds the third NoArgFunction callback in variant 0 and a DatePickerColors in variant 1.
     */
    public final Object speakerDisplayNames;
    public final int changed;

    public CompositionInvoker(SpeakerSegment speakerSegment, String str, boolean z, boolean z2, boolean z3, NoArgFunction function0, NoArgFunction function02, NoArgFunction function03, int i) {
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

    public CompositionInvoker(String str, Modifier modifier, boolean z, boolean z2, NoArgFunction function0, boolean z3, String str2, DatePickerColors datePickerColors, int i) {
        this.variant = 1;
        this.dateShort = str;
        this.modifier = modifier;
        this.selected = z;
        this.isPlaying = z2;
        this.onPlay = function0;
        this.isRetranscribing = z3;
        this.availableSpeakerIds = str2;
        this.speakerDisplayNames = datePickerColors;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Setting the lowest bit before updateChangedFlags means the value passed on
                // always has bit 0 set: for example, a stored changed of 6 becomes 7.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MemoScreenKt.SpeakerSegmentCard((SpeakerSegment) this.modifier, this.dateShort, this.selected, this.isPlaying, this.isRetranscribing, this.onPlay, (NoArgFunction) this.availableSpeakerIds, (NoArgFunction) this.speakerDisplayNames, composer, iUpdateChangedFlags);
                return UnitValue.VALUE;
            default:
                Composer composer2 = (Composer) obj;
                int iIntValue = (Integer) obj2;
                // Unlike variant 0, the stored changed value goes through unmodified, and the
                // caller's int is passed along as a separate argument.
                return DatePickerKt.c(this.dateShort, (Modifier) this.modifier, this.selected, this.isPlaying, this.onPlay, this.isRetranscribing, (String) this.availableSpeakerIds, (DatePickerColors) this.speakerDisplayNames, this.changed, composer2, iIntValue);
        }
    }
}
