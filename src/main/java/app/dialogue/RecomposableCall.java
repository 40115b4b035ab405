/*
 * Replays DialogueScreenKt.readyBlockerStrip with a stored status, two strings and a change mask
 * whenever the runtime supplies a Composer.
 */
package app.dialogue;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class RecomposableCall implements kotlin.jvm.functions.Function2 {
    /**
     * Both switch branches make the identical call, so the value stored here does not change what
     * invoke does.
     */
    public final int classId;
    public final ModelStatus firstArg;
    public final String secondArg;
    public final String thirdArg;
    public final int changedFlags;

    public RecomposableCall(ModelStatus firstArg, String secondArg, String thirdArg, int changedFlags, int classId) {
        this.classId = classId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int classId = this.classId;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (classId) {
            case 0:
                // Bit 0 is set on the stored mask before updateChangedFlags; the callee's result
                // is dropped and Unit is returned.
                DialogueScreenKt.readyBlockerStrip(this.firstArg, this.secondArg, this.thirdArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            default:
                DialogueScreenKt.readyBlockerStrip(this.firstArg, this.secondArg, this.thirdArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
