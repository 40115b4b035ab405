package app.dialogue;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/**
 * Restart block that calls f2fScreen again with exactly the arguments it captured, plus the three
 * changed-flag words.
 */
public final class DialogueContentLambda2 implements kotlin.jvm.functions.Function2 {
    public final DialogueUiState state;
    public final float spacing;
    public final kotlin.jvm.functions.Function0 onStartRecordingA;
    public final kotlin.jvm.functions.Function0 onStopRecordingA;
    public final kotlin.jvm.functions.Function0 onStartRecordingB;
    public final kotlin.jvm.functions.Function0 onStopRecordingB;
    public final Function1 onLanguageAChange;
    public final Function1 onLanguageBChange;
    public final List languages;
    public final kotlin.jvm.functions.Function0 onStartNewSession;
    public final kotlin.jvm.functions.Function0 onDismissPrompt;
    public final kotlin.jvm.functions.Function0 onLayoutModeStandard;
    public final kotlin.jvm.functions.Function0 onLayoutModeFaceToFace;
    public final kotlin.jvm.functions.Function0 onStartAutoRecording;
    public final kotlin.jvm.functions.Function0 onStopAutoRecording;
    public final Function1 onSpeakTurn;
    public final Function1 onEditTurn;
    public final Function1 onDeleteTurn;
    public final kotlin.jvm.functions.Function0 onDismissError;
    public final Function1 onFavoriteTurn;
    public final Set selectedIds;
    public final List turns;
    public final Function1 onSelectTurn;
    public final Function1 onSessionSelected;
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;

    /**
     * Many parameters share the same type (kotlin.jvm.functions.Function0 or Function1), so swapping two of them still
     * compiles but wires the wrong handler. Keep this order matched to the fields and to
     * f2fScreen.
     */
    public DialogueContentLambda2(DialogueUiState dialogueUiState, float f, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, kotlin.jvm.functions.Function0 function03, kotlin.jvm.functions.Function0 function04, Function1 function1, Function1 function12, List list, kotlin.jvm.functions.Function0 function05, kotlin.jvm.functions.Function0 function06, kotlin.jvm.functions.Function0 function07, kotlin.jvm.functions.Function0 function08, kotlin.jvm.functions.Function0 function09, kotlin.jvm.functions.Function0 function010, Function1 function13, Function1 function14, Function1 function15, kotlin.jvm.functions.Function0 function011, Function1 function16, Set set, List list2, Function1 function17, Function1 function18, int i, int i2, int i3) {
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

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Setting bit 1 on the first flag word forces the restarted call to run instead of
        // skipping. The other two words pass through without it because only the first word
        // carries that bit.
        int changed$default = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int changed$default2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        int changed$default3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        DialogueUiState dialogueUiState = this.state;
        float f = this.spacing;
        kotlin.jvm.functions.Function0 function0 = this.onStartRecordingA;
        kotlin.jvm.functions.Function0 function02 = this.onStopRecordingA;
        kotlin.jvm.functions.Function0 function03 = this.onStartRecordingB;
        kotlin.jvm.functions.Function0 function04 = this.onStopRecordingB;
        Function1 function1 = this.onLanguageAChange;
        Function1 function12 = this.onLanguageBChange;
        List list = this.languages;
        kotlin.jvm.functions.Function0 function05 = this.onStartNewSession;
        kotlin.jvm.functions.Function0 function06 = this.onDismissPrompt;
        kotlin.jvm.functions.Function0 function07 = this.onLayoutModeStandard;
        kotlin.jvm.functions.Function0 function08 = this.onLayoutModeFaceToFace;
        kotlin.jvm.functions.Function0 function09 = this.onStartAutoRecording;
        kotlin.jvm.functions.Function0 function010 = this.onStopAutoRecording;
        Function1 function13 = this.onSpeakTurn;
        Function1 function14 = this.onEditTurn;
        Function1 function15 = this.onDeleteTurn;
        kotlin.jvm.functions.Function0 function011 = this.onDismissError;
        Function1 function16 = this.onFavoriteTurn;
        Set<String> set = this.selectedIds;
        List list2 = this.turns;
        Function1 function17 = this.onSelectTurn;
        Function1 function18 = this.onSessionSelected;
        int i = changed$default;
        // The order must match the parameters of f2fScreen one for one. The incoming integer is
        // ignored, and the stored flags are used instead.
        DialogueScreenKt.f2fScreen(dialogueUiState, f, function0, function02, function03, function04, function1, function12, list, function05, function06, function07, function08, function09, function010, function13, function14, function15, function011, function16, set, list2, function17, function18, (Composer) obj, i, changed$default2, changed$default3);
        return kotlin.Unit.INSTANCE;
    }
}
