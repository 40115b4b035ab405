/*
 * Captures every argument of DialogueScreenKt.f2fScreen so the same call can be replayed later
 * with a new Composer. That includes the dialogue state, a spacing value, the callbacks, lists and
 * set, and three changed-flag words. invoke ignores its integer argument and refreshes the flag
 * words with RecomposeScopeImplKt.updateChangedFlags. It then calls f2fScreen with the stored
 * values in the exact order the constructor received them.
 */
package app.dialogue;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class DialogueContentLambda2 implements d3.d_2 {
    public final DialogueUiState state;
    public final float spacing;
    public final d3.a_2 onStartRecordingA;
    public final d3.a_2 onStopRecordingA;
    public final d3.a_2 onStartRecordingB;
    public final d3.a_2 onStopRecordingB;
    public final Function1 onLanguageAChange;
    public final Function1 onLanguageBChange;
    public final List languages;
    public final d3.a_2 onStartNewSession;
    public final d3.a_2 onDismissPrompt;
    public final d3.a_2 onLayoutModeStandard;
    public final d3.a_2 onLayoutModeFaceToFace;
    public final d3.a_2 onStartAutoRecording;
    public final d3.a_2 onStopAutoRecording;
    public final Function1 onSpeakTurn;
    public final Function1 onEditTurn;
    public final Function1 onDeleteTurn;
    public final d3.a_2 onDismissError;
    public final Function1 onFavoriteTurn;
    public final Set selectedIds;
    public final List turns;
    public final Function1 onSelectTurn;
    public final Function1 onSessionSelected;
    /**
     * The three changed-flag words are stored as received and passed through updateChangedFlags on
     * each invoke. Before its update, changedFlags is first or-ed with 1, so its lowest bit is
     * set.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;

    /**
     * Parameters map onto fields by position, for example function03 becomes onStartRecordingB and
     * function1 becomes onLanguageAChange. Swapping two arguments of the same type would still
     * compile but would wire the wrong callback.
     */
    public DialogueContentLambda2(DialogueUiState dialogueUiState, float f, d3.a_2 function0, d3.a_2 function02, d3.a_2 function03, d3.a_2 function04, Function1 function1, Function1 function12, List list, d3.a_2 function05, d3.a_2 function06, d3.a_2 function07, d3.a_2 function08, d3.a_2 function09, d3.a_2 function010, Function1 function13, Function1 function14, Function1 function15, d3.a_2 function011, Function1 function16, Set set, List list2, Function1 function17, Function1 function18, int i, int i2, int i3) {
        this.state = dialogueUiState;
        this.spacing = f;
        this.onStartRecordingA = function0;
        this.onStopRecordingA = function02;
        this.onStartRecordingB = function03;
        this.onStopRecordingB = function04;
        this.onLanguageAChange = function1;
        this.onLanguageBChange = function12;
        this.languages = list;
        this.onStartNewSession = function05;
        this.onDismissPrompt = function06;
        this.onLayoutModeStandard = function07;
        this.onLayoutModeFaceToFace = function08;
        this.onStartAutoRecording = function09;
        this.onStopAutoRecording = function010;
        this.onSpeakTurn = function13;
        this.onEditTurn = function14;
        this.onDeleteTurn = function15;
        this.onDismissError = function011;
        this.onFavoriteTurn = function16;
        this.selectedIds = set;
        this.turns = list2;
        this.onSelectTurn = function17;
        this.onSessionSelected = function18;
        this.changedFlags = i;
        this.changedFlags1 = i2;
        this.changedFlags2 = i3;
    }

    /**
     * The second argument is unboxed and discarded because the stored flag words replace it. The
     * cast still throws if that argument is not an Integer, and unboxing throws if it is null.
     */
    @Override // d3.d_2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Only the first word gets the or with 1: for example, changedFlags 6 becomes 7 before the
        // update. changedFlags1 and changedFlags2 go in unchanged.
        int changed$default = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int changed$default2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        int changed$default3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        DialogueUiState dialogueUiState = this.state;
        float f = this.spacing;
        d3.a_2 function0 = this.onStartRecordingA;
        d3.a_2 function02 = this.onStopRecordingA;
        d3.a_2 function03 = this.onStartRecordingB;
        d3.a_2 function04 = this.onStopRecordingB;
        Function1 function1 = this.onLanguageAChange;
        Function1 function12 = this.onLanguageBChange;
        List list = this.languages;
        d3.a_2 function05 = this.onStartNewSession;
        d3.a_2 function06 = this.onDismissPrompt;
        d3.a_2 function07 = this.onLayoutModeStandard;
        d3.a_2 function08 = this.onLayoutModeFaceToFace;
        d3.a_2 function09 = this.onStartAutoRecording;
        d3.a_2 function010 = this.onStopAutoRecording;
        Function1 function13 = this.onSpeakTurn;
        Function1 function14 = this.onEditTurn;
        Function1 function15 = this.onDeleteTurn;
        d3.a_2 function011 = this.onDismissError;
        Function1 function16 = this.onFavoriteTurn;
        // Assigning the raw field to Set<String> is an unchecked conversion, so element types are
        // not verified at this point.
        Set<String> set = this.selectedIds;
        List list2 = this.turns;
        Function1 function17 = this.onSelectTurn;
        Function1 function18 = this.onSessionSelected;
        int i = changed$default;
        // The Composer comes from the first invoke argument. The updated flag words follow it in
        // the order first, second, third.
        DialogueScreenKt.f2fScreen(dialogueUiState, f, function0, function02, function03, function04, function1, function12, list, function05, function06, function07, function08, function09, function010, function13, function14, function15, function011, function16, set, list2, function17, function18, (Composer) obj, i, changed$default2, changed$default3);
        return P2.p_2.a;
    }
}
