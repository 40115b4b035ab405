package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Holds the arguments of the ImportSlotRow composable call and replays it.
 */
public final class SheetContent implements Function2 {
    public final int id;
    public final Object fourth;
    public final Object first;
    public final Object second;
    public final Object fifth;
    public final Object third;
    public final Object sixth;
    public final int changed;

    /**
     * The caller must supply slot types that match the ImportSlotRow call.
     */
    public SheetContent(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth,
            int changed, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (id) {
            default:
                {
                    Composer composer = (Composer) o;
                    // o1 is not read here. Bit 1 is ORed into the stored flags before they are
                    // passed on.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Function0 onFirst = (Function0) fifth;
                    Function0 onSecond = (Function0) sixth;
                    SettingsScreenKt.ImportSlotRow((String) first, (AsrExtraSlotUi) second, (AsrDownloadPack) third,
                            (Function0) fourth, onFirst, onSecond, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
