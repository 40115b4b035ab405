package app.dialogue;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/**
 * Holds nine arguments plus changed flags for the restart call of langSwitchBar.
 */
public final class DelegatingComposable implements kotlin.jvm.functions.Function2 {
    public final int classId;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object sixthArg;
    public final Object seventhArg;
    public final Object eighthArg;
    public final Object ninthArg;
    public final Object fourthArg;
    public final Object fifthArg;
    public final int changedFlags;

    /**
     * Field names don't follow call order. langSwitchBar receives firstArg, secondArg, thirdArg,
     * sixthArg, seventhArg, eighthArg and ninthArg, then fourthArg and fifthArg.
     */
    public DelegatingComposable(DialogueUiState firstArg, Function1 secondArg, Function1 thirdArg, List sixthArg, kotlin.jvm.functions.Function0 seventhArg, Set eighthArg, ArrayList ninthArg, Function1 fourthArg, Function1 fifthArg, int changedFlags) {
        this.classId = 0;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.sixthArg = sixthArg;
        this.seventhArg = seventhArg;
        this.eighthArg = eighthArg;
        this.ninthArg = ninthArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.changedFlags = changedFlags;
    }

    // 按 classId 分派到对应的可组合调用
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (classId) {
            case 0:
            default: {
                Composer composer = (Composer) composerArg;
                // OR-ing in 1 sets the lowest changed bit, which Compose uses to force the
                // restarted call. changedArg is not read in this branch.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                DialogueScreenKt.langSwitchBar((DialogueUiState) firstArg, (Function1) secondArg, (Function1) thirdArg, (List) sixthArg, (kotlin.jvm.functions.Function0) seventhArg, (Set) eighthArg, (ArrayList) ninthArg, (Function1) fourthArg, (Function1) fifthArg, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
