package app.dialogue;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class MenuComposable implements kotlin.jvm.functions.Function2 {
    public final int classId;
    public final kotlin.jvm.functions.Function0 first;
    public final kotlin.Function second;
    public final Object third;
    public final kotlin.Function fourth;
    public final kotlin.Function fifth;
    public final Object sixth;
    public final Object seventh;
    public final boolean enabled;
    public final Object eighth;
    public final int changedFlags;

    /**
     * Each argument is stored in a field and cast back to kotlin.jvm.functions.Function0 in branch 0. The kotlin.Function fields
     * only accept these because kotlin.jvm.functions.Function0 is assignable to them.
     */
    public MenuComposable(kotlin.jvm.functions.Function0 first, kotlin.jvm.functions.Function0 second, kotlin.jvm.functions.Function0 third, kotlin.jvm.functions.Function0 fourth, kotlin.jvm.functions.Function0 fifth, kotlin.jvm.functions.Function0 sixth, kotlin.jvm.functions.Function0 seventh, boolean enabled, kotlin.jvm.functions.Function0 eighth, int changedFlags) {
        this.classId = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.enabled = enabled;
        this.eighth = eighth;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (classId) {
            case 0:
            default:
                // Bit 1 forces the restarted call. changedArg is ignored here and kotlin.Unit.INSTANCE is
                // returned.
                DialogueScreenKt.standardTopBar(this.first, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function0) this.third, (kotlin.jvm.functions.Function0) this.fourth, (kotlin.jvm.functions.Function0) this.fifth, (kotlin.jvm.functions.Function0) this.sixth, (kotlin.jvm.functions.Function0) this.seventh, this.enabled, (kotlin.jvm.functions.Function0) this.eighth, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
